package app.share.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

import app.helpers.TextHelpers;
import app.helpers2.ProfileRequester;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;

/**
 * The manage-access list of the share screen: a user's menu changes that user's download, sharing
 * or editing right, or removes the user, each after a confirmation; a tap on a username opens
 * that profile.
 */
public final class ShareOptionsCallback implements SharedByMeDetailsAdapter.ItemActionListener {
    public final ShareWithUsernameActivity activity;
    public final BottomSheetDialog dialog;

    public ShareOptionsCallback(ShareWithUsernameActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShareClick(int pos, String id, View view) {
        SharedByMeDetailsAdapter.showAccessMenu(activity, activity.session, TextHelpers.getShareEntryAt(activity.shareInfoList.get(0), pos), view,
                menuId -> menuId == R.id.menu_editor ? new ShareAccessClickListener(this, dialog, pos)
                        : menuId == R.id.menu_sharing ? new ShareEditorClickListener(this, dialog, pos)
                        : menuId == R.id.menu_download ? new ShareViewerClickListener(this, dialog, pos)
                        : menuId == R.id.menu_remove ? new ShareNotifyClickListener(this, dialog, pos) : null);
    }

    @Override
    public void onUserClick(String username) {
        dialog.dismiss();
        activity.loader.show();
        new ProfileRequester(activity.session, username, activity, new ProgressHideListener(this));
    }
}
