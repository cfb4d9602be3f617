/*
 * Handles confirmation of the shareable toggle for the user at position. It closes both dialogs,
 * builds one ShareUpdateRequest from that user's current entry, and passes it with the username to
 * ShareWithUsernameActivity.shareWithUsers.
 */
package app.share.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;

public final class ShareEditorClickListener implements DialogInterface.OnClickListener {
    public final ShareOptionsCallback owner;

    public final BottomSheetDialog dialog;

    public final int position;

    @Override
    public final void onClick(DialogInterface alertDialog, int which) {
        dialog.dismiss();
        alertDialog.dismiss();
        ArrayList requests = new ArrayList();
        ShareUpdateRequest request = new ShareUpdateRequest();
        // shareable is flipped: 0 becomes 1 and anything else becomes 0. downloadable is copied
        // unchanged, so only the shareable right moves.
        request.setShareable(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getShareable() == 0 ? 1L : 0L);
        request.setDownloadable((long) TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getDownloadable());
        request.setUserId(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getId());
        // The edit right is cleared only when shareable was 1, which is the case where it is being
        // switched off. When shareable was 0, setEditable is not called at all.
        if (TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getShareable() == 1) {
            request.setEditable(0L);
        }
        requests.add(request);
        ShareWithUsernameActivity shareWithUsernameActivity = owner.activity;
        ShareWithUsernameActivity.shareWithUsers(shareWithUsernameActivity, requests, TextHelpers.getShareEntryAt(shareWithUsernameActivity.shareInfoList.get(0), position).getUsername());

    }

    public ShareEditorClickListener(ShareOptionsCallback shareOptionsCallback, BottomSheetDialog bottomSheetDialog, int position) {
        this.owner = shareOptionsCallback;
        this.dialog = bottomSheetDialog;
        this.position = position;
    }
}
