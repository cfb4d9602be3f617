/*
 * Dismisses the dialog it was built with when the view it is attached to is clicked, and holds no
 * other state.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog.
 */
public final class CloseImageClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseImageClickListener(Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
