/*
 * Click handler that dismisses the dialog given at construction; the clicked view itself is not
 * used.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

public final class CancelDetailsDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDetailsDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

    }
}
