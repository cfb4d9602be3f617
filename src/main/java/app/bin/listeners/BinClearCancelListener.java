/*
 * Button handler for a dialog on the bin screen. It dismisses the dialog, then calls restoreItems
 * on the held activity with the fixed arguments true, an empty name, false and true.
 */
package app.bin.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.bin.BinActivity;

import java.util.Objects;

public final class BinClearCancelListener implements DialogInterface.OnClickListener {
    public final BinActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Throws NullPointerException before the dialog is dismissed if the listener was built
        // without an activity.
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        activity.restoreItems(true, "", false, true);
    }

    public BinClearCancelListener(BinActivity binActivity) {
        this.activity = binActivity;
    }
}
