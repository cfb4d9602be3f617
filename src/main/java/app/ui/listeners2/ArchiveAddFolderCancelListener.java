/*
 * Closes the alert dialog handed to the constructor when any view it is attached to is clicked;
 * the clicked view is ignored.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ArchiveAddFolderCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public ArchiveAddFolderCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
