/*
 * Positive-button handler for the delete-forever prompt built by BinPurgeClickListener. It
 * dismisses the dialog and calls deleteItems(false, name, force) with the name and force captured
 * at construction.
 */
package app.bin.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.bin.BinActivity;

import java.util.Objects;

public final class BinDeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final BinActivity activity;
    public final String name;
    public final boolean force;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // BinEmptyConfirmListener makes the same call with true and an empty name in place of
        // these values.
        activity.deleteItems(false, name, force);
    }

    public BinDeleteAllConfirmListener(BinActivity binActivity, String name, boolean force) {
        this.activity = binActivity;
        this.name = name;
        this.force = force;
    }
}
