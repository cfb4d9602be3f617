package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.api.ApiClient;

/**
 * Hides the keyboard from the clicked view first. It then submits using the alert title and
 * message taken from fileUiHelper's strings.
 */
public final class ContractSubmitClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;

    public ContractSubmitClickListener(final UploadContractSubFolderActivity uploadContractSubFolderActivity) {
        this.activity = uploadContractSubFolderActivity;
    }

    @Override
    public final void onClick(final View view) {
        final UploadContractSubFolderActivity activity = this.activity;
        activity.fileUiHelper.dismissKeyboard(view);
        activity.submitContract(ApiClient.getStrings(activity.fileUiHelper).getAlertTitle(), ApiClient.getStrings(activity.fileUiHelper).getAlertMessage());
    }
}
