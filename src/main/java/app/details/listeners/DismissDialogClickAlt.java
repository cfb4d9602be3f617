/*
 * Same behaviour as DismissDialogClick: each click on the attached view dismisses the dialog given
 * at construction.
 */
package app.details.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickAlt implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickAlt(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
