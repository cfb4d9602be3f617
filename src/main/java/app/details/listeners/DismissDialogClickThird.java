/*
 * Like DismissDialogClick, a click on the attached view does nothing but dismiss the stored
 * dialog.
 */
package app.details.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickThird implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickThird(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
