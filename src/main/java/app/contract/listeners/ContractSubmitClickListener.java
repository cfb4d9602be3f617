/*
 * Click handler that briefly disables the tapped view and shows the upload activity's message
 * dialog. The title and message are the info strings returned by ApiClient.getStrings for the
 * current session.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.network.ApiClient;

public final class ContractSubmitClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;

    public ContractSubmitClickListener(final UploadContractSubFolderActivity uploadContractSubFolderActivity) {
        this.activity = uploadContractSubFolderActivity;
    }

    @Override
    public final void onClick(final View view) {
        activity.session.disableClickTemporarily(view);
        activity.showMessageDialog(ApiClient.getStrings(activity.session).getInfo(), ApiClient.getStrings(activity.session).getInfoMessage());
    }
}
