package app.ui.listeners2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stateless shared instance that closes the dialog on any button; or, made with a dialog, closes
 * that dialog on any click of the view.
 */
public final class FolderExpiryDialogCancelListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public static final FolderExpiryDialogCancelListener INSTANCE = new FolderExpiryDialogCancelListener(null);
    public final Dialog dialog;

    public FolderExpiryDialogCancelListener(Dialog myDialog) {
        dialog = myDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
