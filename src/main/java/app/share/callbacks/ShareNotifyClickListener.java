/*
 * Handles confirmation of revoking one user's access. It closes both dialogs, builds a
 * ShareUpdateRequest for the entry at position, and sends it with that user's username through
 * ShareWithUsernameActivity.shareWithUsers.
 */
package app.share.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;

public final class ShareNotifyClickListener implements DialogInterface.OnClickListener {
    public final ShareOptionsCallback owner;

    public final BottomSheetDialog dialog;

    public final int position;

    @Override
    public final void onClick(DialogInterface alertDialog, int which) {
        dialog.dismiss();
        alertDialog.dismiss();
        ArrayList requests = new ArrayList();
        ShareUpdateRequest request = new ShareUpdateRequest();
        // shareable and downloadable are copied as they are. The revoke flag, not these values,
        // carries the change in this request.
        request.setShareable((long) TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getShareable());
        request.setDownloadable((long) TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getDownloadable());
        request.setUserId(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getId());
        // The revoke flag is set to true while editable is never set here.
        request.setRevoke(true);
        requests.add(request);
        ShareWithUsernameActivity shareWithUsernameActivity = owner.activity;
        ShareWithUsernameActivity.shareWithUsers(shareWithUsernameActivity, requests, TextHelpers.getShareEntryAt(shareWithUsernameActivity.shareInfoList.get(0), position).getUsername());

    }

    public ShareNotifyClickListener(ShareOptionsCallback shareOptionsCallback, BottomSheetDialog bottomSheetDialog, int position) {
        this.owner = shareOptionsCallback;
        this.dialog = bottomSheetDialog;
        this.position = position;
    }
}
