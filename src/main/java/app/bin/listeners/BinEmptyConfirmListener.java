package app.bin.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.bin.BinActivity;

import java.util.Objects;

/**
 * Confirm button that calls deleteItems with the first flag true. No item name is passed.
 */
public final class BinEmptyConfirmListener implements DialogInterface.OnClickListener {
    public final BinActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BinActivity binActivity = this.activity;
        Objects.requireNonNull(binActivity);
        dialogInterface.dismiss();
        binActivity.deleteItems(true, "", false);
    }

    public BinEmptyConfirmListener(BinActivity binActivity) {
        this.activity = binActivity;
    }
}
