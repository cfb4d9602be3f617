/*
 * Click handler that opens a rounded Material alert dialog listing the adapter's entries. Choosing
 * an entry is handled by an ExpireTimeSelectListener that shares the same adapter, label and
 * selected holder with the code that built this listener.
 */
package app.share.sharedwithme;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShowSelectionDialogListener implements View.OnClickListener {

    // fields
    public final SharedWithMeFragment owner;
    public final ArrayAdapter adapter;
    public final TextView label;
    /**
     * Mutable integer holder shared with the caller and the selection listener, so a value set
     * from within the dialog can be read outside it.
     */
    public final AtomicInteger selected;

    // constructor
    public ShowSelectionDialogListener(SharedWithMeFragment owner, ArrayAdapter adapter, TextView label, AtomicInteger selected)
    {
        this.owner = owner;
        this.adapter = adapter;
        this.label = label;
        this.selected = selected;
    }

    // listeners callbacks
    @Override
    public final void onClick(View v) {
        owner.prefs.disableClickTemporarily(v);
        // A new dialog is built and shown on every click; it is cancelable, so tapping outside it
        // or pressing back closes it with no selection.
        new MaterialAlertDialogBuilder(owner.getActivity(), R.style.RoundedShapeDialog)
                .setTitle("")
                .setCancelable(true)
                .setAdapter(adapter, new ExpireTimeSelectListener(adapter, label, selected))
                .setNegativeButton("", SelectionDialogNegativeListener.INSTANCE)
                .show();
    }
}
