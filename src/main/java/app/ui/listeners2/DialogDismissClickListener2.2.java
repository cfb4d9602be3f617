package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the given dialog. The clicked view is unused.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DialogDismissClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }
}
