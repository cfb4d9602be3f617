package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The button only dismisses the dialog passed in and takes no other action.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
    public final AlertDialog loadingDialog;

    public SheetDismissClickListener(AlertDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onClick(View v) {
        loadingDialog.dismiss();
    }
}
