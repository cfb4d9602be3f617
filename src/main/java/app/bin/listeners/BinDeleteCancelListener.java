/*
 * Negative-button handler of the shared-item prompt shown by BinRestoreClickListener. It dismisses
 * the dialog and calls restoreItems(false, name, force, true) with the captured name and force.
 */
package app.bin.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.bin.BinActivity;

import java.util.Objects;

public final class BinDeleteCancelListener implements DialogInterface.OnClickListener {
    public final BinActivity activity;
    public final String name;
    public final boolean force;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // BinDeleteClickListener passes false as the last argument; that is the only difference
        // between the two handlers.
        activity.restoreItems(false, name, force, true);
    }

    public BinDeleteCancelListener(BinActivity binActivity, String name, boolean force) {
        this.activity = binActivity;
        this.name = name;
        this.force = force;
    }
}
