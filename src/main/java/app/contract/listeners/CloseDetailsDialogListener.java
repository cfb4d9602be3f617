/*
 * Click handler holding one dialog and dismissing it when tapped; nothing else about the click is
 * used.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

public final class CloseDetailsDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDetailsDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
