package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click.
 */
public final class DismissDialogOnClickListener implements android.view.View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Does nothing else.
        dialog.dismiss();
    }
}
