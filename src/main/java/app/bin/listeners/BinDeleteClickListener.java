/*
 * Positive-button handler of the shared-item prompt shown by BinRestoreClickListener. It dismisses
 * the dialog and calls restoreItems(false, name, force, false), the same call the restore click
 * makes directly when the item has no shares.
 */
package app.bin.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.bin.BinActivity;

import java.util.Objects;

public final class BinDeleteClickListener implements DialogInterface.OnClickListener {
    public final BinActivity activity;
    public final String name;
    public final boolean force;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        activity.restoreItems(false, name, force, false);
    }

    public BinDeleteClickListener(BinActivity binActivity, String name, boolean force) {
        this.activity = binActivity;
        this.name = name;
        this.force = force;
    }
}
