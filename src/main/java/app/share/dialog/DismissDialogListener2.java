package app.share.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog.
 */
public final class DismissDialogListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the dialog given at construction, whichever view was clicked.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
