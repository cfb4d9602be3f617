/*
 * Button handler that dismisses its dialog and calls restoreItems(true, empty name, false, false).
 * It differs from BinClearCancelListener only in the last argument.
 */
package app.bin.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.bin.BinActivity;

import java.util.Objects;

public final class BinClearConfirmListener implements DialogInterface.OnClickListener {
    public final BinActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // The last argument, false, is the only difference from the cancel variant, so both
        // buttons of such a dialog reach restoreItems.
        activity.restoreItems(true, "", false, false);
    }

    public BinClearConfirmListener(BinActivity binActivity) {
        this.activity = binActivity;
    }
}
