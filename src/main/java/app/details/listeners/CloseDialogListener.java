/*
 * Dismisses the dialog it was built with on any click; AccessibilityLimitClickListener attaches it
 * to its cancel button.
 */
package app.details.listeners;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
