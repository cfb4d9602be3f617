package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the dialog it was built with.
 */
public final class DismissDialogListener5 implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogListener5(Dialog dialog) {
        this.dialog = dialog;
    }
}
