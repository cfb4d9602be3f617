/*
 * Each instance is bound to one Dialog at construction. The clicked view is ignored, so any view
 * carrying it closes that dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on tap.
 */
public final class ArchiveExpiryDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public ArchiveExpiryDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
