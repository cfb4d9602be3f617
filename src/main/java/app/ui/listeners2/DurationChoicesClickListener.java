package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows the duration choices as a cancelable list dialog built on the given adapter. A tapped row
 * goes to DateRangeSelectListener, which receives the same adapter, the three text views,
 * pageIndex and the six start and end date holders. Because these are shared AtomicInteger
 * references, whatever that listener writes is visible to every other holder of them. The title
 * and the negative label are empty strings, and SignDashboardDismissListener handles the negative
 * button.
 */
public final class DurationChoicesClickListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final ArrayAdapter adapter;
    public final TextView titleView;
    public final AtomicInteger pageIndex;
    public final TextView messageView;
    public final TextView subtitleView;
    public final AtomicInteger startYear;
    public final AtomicInteger startMonth;
    public final AtomicInteger startDay;
    public final AtomicInteger endYear;
    public final AtomicInteger endMonth;
    public final AtomicInteger endDay;

    public DurationChoicesClickListener(BSignDashboardFragment fragment, ArrayAdapter adapter, TextView titleView, AtomicInteger pageIndex, TextView messageView, TextView subtitleView, AtomicInteger startYear, AtomicInteger startMonth, AtomicInteger startDay, AtomicInteger endYear, AtomicInteger endMonth, AtomicInteger endDay) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.titleView = titleView;
        this.pageIndex = pageIndex;
        this.messageView = messageView;
        this.subtitleView = subtitleView;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    @Override
    public final void onClick(View view) {
        fragment.sessionHelper.disableClickTemporarily(view);
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)
                .setTitle("")
                .setCancelable(true)
                .setAdapter(adapter, new DateRangeSelectListener(fragment, adapter, titleView,
                        pageIndex, messageView, subtitleView, startYear, startMonth, startDay, endYear, endMonth, endDay))
                .setNegativeButton("", SignDashboardDismissListener.instance);
        alertDialogBuilder.show();
    }
}
