/*
 * Button handler that dismisses its dialog and calls deleteItems(true, empty name, false) on the
 * held activity. Unlike BinDeleteAllConfirmListener, it carries no name or force of its own.
 */
package app.bin.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.bin.BinActivity;

import java.util.Objects;

public final class BinEmptyConfirmListener implements DialogInterface.OnClickListener {
    public final BinActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        activity.deleteItems(true, "", false);
    }

    public BinEmptyConfirmListener(BinActivity binActivity) {
        this.activity = binActivity;
    }
}
