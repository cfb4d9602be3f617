package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click of the view.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissListener2(Dialog myDialog) {
        dialog = myDialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
