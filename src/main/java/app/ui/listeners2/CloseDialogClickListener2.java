package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog when the attached view is clicked.
 */
public final class CloseDialogClickListener2 implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public CloseDialogClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }
}
