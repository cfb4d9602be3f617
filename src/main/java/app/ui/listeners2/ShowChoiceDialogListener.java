package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShowChoiceDialogListener implements android.view.View.OnClickListener {
    public final ArchiveDashboardFragment fragment;
    public final ArrayAdapter adapter;
    public final TextView textView;
    public final AtomicInteger selectedIndex;

    public ShowChoiceDialogListener(ArchiveDashboardFragment fragment, ArrayAdapter adapter, TextView textView, AtomicInteger selectedIndex) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.textView = textView;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        fragment.session.disableClickTemporarily(view);

        // Every click builds and shows a new dialog. Choosing a list item is handled by
        // DurationSelectListener, which updates textView and selectedIndex. The title and negative
        // label are empty, and back or an outside tap cancels the dialog.
        new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)
                .setTitle("")
                .setCancelable(true)
                .setAdapter(adapter, new DurationSelectListener(adapter, textView, selectedIndex))
                .setNegativeButton("", DismissExpiryChoiceListener.INSTANCE)
                .show();
    }
}
