package app.contract.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Dismisses the alert dialog on click. The clicked view is not used.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        int defaultValue = UploadContractSubFolderActivity.DEFAULT_VALUE;
        dialog.dismiss();
    }

    public DialogCloseClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
