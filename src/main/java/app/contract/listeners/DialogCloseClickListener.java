/*
 * Dismisses the stored AppCompat AlertDialog when the view this listener is attached to is tapped.
 * The tapped view itself is ignored.
 */
package app.contract.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogCloseClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
