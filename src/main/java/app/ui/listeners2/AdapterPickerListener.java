/*
 * Opens a Material list dialog over a shared ArrayAdapter when a view is tapped. The chosen row
 * index goes to DurationPickListener, along with the label and the AtomicInteger handed in, so the
 * code that built this listener reads the result from that same AtomicInteger once the dialog
 * closes.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdapterPickerListener implements View.OnClickListener {
    public final HomeDashboardFragment owner;
    public final ArrayAdapter adapter;
    public final TextView textView;
    /**
     * Owned by the code that built this listener and written from the dialog callback, so the
     * value outlives the dialog without needing a return value.
     */
    public final AtomicInteger expiry;

    public AdapterPickerListener(HomeDashboardFragment owner, ArrayAdapter adapter, TextView textView, AtomicInteger expiry) {
        this.owner = owner;
        this.adapter = adapter;
        this.textView = textView;
        this.expiry = expiry;
    }

    /**
     * Shows the adapter's options in a cancelable dialog. The chosen row updates textView and the
     * shared expiry counter through DurationPickListener. Repeat taps are blocked first.
     */
    @Override
    public final void onClick(View v) {
        // Called before the dialog is built, so a quick second tap on the same view does not stack
        // a second dialog.
        owner.sessionManager.disableClickTemporarily(v);
        new MaterialAlertDialogBuilder(owner.getActivity(), R.style.RoundedShapeDialog).setTitle("").setCancelable(true)
                .setAdapter(adapter, new DurationPickListener(adapter, textView, expiry))
                .setNegativeButton("", DismissPromptClickListener.INSTANCE).show();
    }
}
