/*
 * Lets the user choose a duration on the signing dashboard. The label and AtomicInteger passed in
 * are shared with the caller, which reads the chosen seconds from the counter after a row is
 * picked.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Opens a list dialog built from the adapter. Picking a row hands the adapter, label and counter
 * to DurationPickListener.
 */
public final class ChoiceDialogOpener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final ArrayAdapter adapter;
    public final TextView label;
    public final AtomicInteger counter;

    public ChoiceDialogOpener(BSignDashboardFragment fragment, ArrayAdapter adapter, TextView label, AtomicInteger counter) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.label = label;
        this.counter = counter;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view goes through disableClickTemporarily before the dialog is built. The
        // dialog has an empty title and can be cancelled, and its negative button uses the shared
        // SignDashboardCloseListener.instance.
        fragment.sessionHelper.disableClickTemporarily(view);
        new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle("").setCancelable(true)
                .setAdapter(adapter, new DurationPickListener(adapter, label, counter))
                .setNegativeButton("", SignDashboardCloseListener.instance).show();
    }
}
