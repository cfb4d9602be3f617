/*
 * Click handler that dismisses the AlertDialog it was built with and does nothing else.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class BSignFolderDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public BSignFolderDialogCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
