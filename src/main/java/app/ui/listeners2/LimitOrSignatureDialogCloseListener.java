package app.ui.listeners2;

import android.view.View;

import android.app.Dialog;

/**
 * Closes the accessibility-limit or signature dialog on any click; it is handled through its
 * Dialog type.
 */
public final class LimitOrSignatureDialogCloseListener implements View.OnClickListener {
    public LimitOrSignatureDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public final Dialog dialog;
}
