package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on tap.
 */
public final class DialogDismissTapListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissTapListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
