package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * On click the dialog is dismissed first and the profile screen opened second. Both always run, with no
 * check of the dialog's state.
 */
public final class DismissAndOpenProfileListener implements View.OnClickListener{
    public final UploadContractSubFolderActivity activity;
    public final Dialog dialog;

    public DismissAndOpenProfileListener(final UploadContractSubFolderActivity activity, final Dialog  dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.session.disableClickTemporarily(view);
        this.dialog.dismiss();
        this.activity.openProfileForEdit();
    }
}
