/*
 * Back-button handler that only dismisses the dialog it was created with.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

public final class SignatureDialogBackClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public SignatureDialogBackClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
