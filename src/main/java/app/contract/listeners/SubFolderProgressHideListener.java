/*
 * A profile-request callback that dismisses the upload sub-folder activity's loading dialog when
 * the result arrives, whatever the boolean result is. It reaches the activity through the item
 * action handler's outer callback.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.helpers2.ProfileRequester;

public final class SubFolderProgressHideListener implements ProfileRequester.ProfileListener {
    public final UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler owner;

    public SubFolderProgressHideListener(UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean value) {
        this.owner.outer.activity.loadingDialog.dismiss();
    }
}
