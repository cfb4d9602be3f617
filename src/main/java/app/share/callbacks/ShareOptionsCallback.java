package app.share.callbacks;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

import api.model.common.LocalizedStrings;
import app.helpers.TextHelpers;
import app.helpers2.ProfileRequester;
import app.network.ApiClient;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import m.e.a.h.i.h0.share.SharedUser;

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
        LocalizedStrings strings = ApiClient.getStrings(activity.session);
        SharedUser user = (SharedUser) TextHelpers.getShareEntryAt(activity.shareInfoList.get(0), pos);
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_revoke_user_permission, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        // Each title offers the opposite of the user's current right.
        menu.findItem(R.id.menu_download).setTitle(user.getDownloadable() == 0 ? strings.getGrantDownload() : strings.getPreventDownloading());
        menu.findItem(R.id.menu_sharing).setTitle(user.getShareable() == 0 ? strings.getGrantShare() : strings.getPreventShare());
        menu.findItem(R.id.menu_editor).setTitle(user.getEditable() == 0 ? strings.getGrantEditing() : strings.getPreventEditing());
        menu.findItem(R.id.menu_editor).setVisible(true);
        popupMenu.setOnMenuItemClickListener(item -> {
            DialogInterface.OnClickListener confirm;
            if (item.getItemId() == R.id.menu_editor) {
                confirm = new ShareAccessClickListener(this, dialog, pos);
            } else if (item.getItemId() == R.id.menu_sharing) {
                confirm = new ShareEditorClickListener(this, dialog, pos);
            } else if (item.getItemId() == R.id.menu_download) {
                confirm = new ShareViewerClickListener(this, dialog, pos);
            } else if (item.getItemId() == R.id.menu_remove) {
                confirm = new ShareNotifyClickListener(this, dialog, pos);
            } else {
                return true;
            }
            new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                    .setMessage(item.getTitle() + " " + user.getUsername() + "?")
                    .setCancelable(false)
                    .setPositiveButton(strings.getConfirm(), confirm)
                    .setNegativeButton(strings.getCancel(), null)
                    .show();
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void onUserClick(String username) {
        dialog.dismiss();
        activity.loader.show();
        new ProfileRequester(activity.session, username, activity, new ProgressHideListener(this));
    }
}
