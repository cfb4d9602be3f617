/*
 * Dialog-button handler that only dismisses its dialog; it holds no state, so the single INSTANCE
 * can be shared.
 */
package app.share.dialog;

import android.content.DialogInterface;

/**
 * Simply dismisses the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
