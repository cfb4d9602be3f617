package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog it was built with; the clicked view is ignored.
 */
public final class DismissDialogListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
