/*
 * Profile listener that dismisses the sub-folder activity's progress helper when the profile
 * request answers, whether it succeeded or not.
 */
package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.helpers2.ProfileRequester;

public final class SubFolderProgressHideListener implements ProfileRequester.ProfileListener {
    public final SharedByMeSubFolderActivity holder;

    public SubFolderProgressHideListener(SharedByMeSubFolderActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean success) {
        holder.progressHelper.dismiss();
    }
}
