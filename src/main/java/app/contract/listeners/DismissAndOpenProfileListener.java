package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
<<<<<<<< HEAD:src/main/java/app/contract/listeners/DismissAndOpenProfileListener.java
 * On click the dialog is dismissed first and the profile screen opened second. Both always run, with no
 * check of the dialog's state.
 */
public final class DismissAndOpenProfileListener implements View.OnClickListener{
    public final UploadContractSubFolderActivity activity;
    public final Dialog dialog;

    public DismissAndOpenProfileListener(final UploadContractSubFolderActivity activity, final Dialog  dialog){
========
 * On click the dialog is dismissed first and the profile opened for editing second. Both always
 * run, with no check of the dialog's state.
 */
public final class DismissAndEditProfileListener implements View.OnClickListener{
    public final UploadContractSubFolderActivity activity;
    public final Dialog dialog;

    public DismissAndEditProfileListener(final UploadContractSubFolderActivity activity, final Dialog  dialog){
>>>>>>>> 975a321 (Rename the contract dialog listeners that open the profile for editing):src/main/java/app/contract/listeners/DismissAndEditProfileListener.java
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.presenter.disableClickTemporarily(view);
        this.dialog.dismiss();
        this.activity.openProfileForEdit();
    }
}
