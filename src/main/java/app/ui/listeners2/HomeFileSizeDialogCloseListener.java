/*
 * Holds one dialog reference, set once in the constructor; a click on whatever view this listener
 * is attached to dismisses that dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click.
 */
public final class HomeFileSizeDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public HomeFileSizeDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
