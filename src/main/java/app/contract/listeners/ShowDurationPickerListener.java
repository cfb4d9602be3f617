/*
 * Click handler that opens a cancelable list dialog over UploadContractSubFolderActivity, built
 * from the given adapter. Picking a row hands control to ContractDurationClickListener, which
 * receives the same activity, adapter, label, views and AtomicInteger holders passed in here. The
 * negative button dismisses the dialog through NoOpDialogListener.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShowDurationPickerListener implements View.OnClickListener {
    public final ArrayAdapter adapter;
    public final UploadContractSubFolderActivity activity;

    /**
     * hours and minutes are not read by this class; they are only forwarded to the item listener.
     */
    public final TextView hours;
    public final TextView label;
    public final TextView minutes;
    /**
     * seconds and the six date holders are passed on by reference, so any value the item listener
     * writes is seen by every other holder of the same objects.
     */
    public final AtomicInteger seconds;

    public final AtomicInteger startDay;
    public final AtomicInteger startMonth;
    public final AtomicInteger startYear;
    public final AtomicInteger endDay;
    public final AtomicInteger endMonth;
    public final AtomicInteger endYear;

    public ShowDurationPickerListener(
            final UploadContractSubFolderActivity activity, final ArrayAdapter adapter,
            final TextView label, final AtomicInteger seconds, final TextView hours,
            final TextView minutes, final AtomicInteger startDay, final AtomicInteger startMonth,
            final AtomicInteger startYear, final AtomicInteger endDay, final AtomicInteger endMonth,
            final AtomicInteger endYear
    ) {
        this.activity = activity;
        this.adapter = adapter;
        this.label = label;
        this.seconds = seconds;
        this.hours = hours;
        this.minutes = minutes;
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
    }

    @Override
    public final void onClick(final View view) {
        // Only the tap guard runs before the dialog opens; both the title and the negative button
        // text are empty strings.
        activity.session.disableClickTemporarily(view);
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                .setTitle("")
                .setCancelable(true)
                .setAdapter(adapter, new ContractDurationClickListener(activity, adapter, label, seconds,
                        hours, minutes, startDay, startMonth,
                        startYear, endDay, endMonth, endYear))
                .setNegativeButton("", NoOpDialogListener.INSTANCE)
                .show();
    }
}
