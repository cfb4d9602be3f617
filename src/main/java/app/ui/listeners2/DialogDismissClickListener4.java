package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Any click on the view closes the held dialog, with no other effect.
 */
public final class DialogDismissClickListener4 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener4(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
