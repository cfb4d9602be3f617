/*
 * Handles confirmation of the access toggle for one shared user. It closes both dialogs, builds a
 * single ShareUpdateRequest from the entry at position in the first share info item, and sends it
 * through ShareWithUsernameActivity.shareWithUsers with that entry's username.
 */
package app.share.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;

public final class ShareAccessClickListener implements DialogInterface.OnClickListener {
    public final ShareOptionsCallback owner;

    public final BottomSheetDialog dialog;

    public final int position;

    @Override
    public final void onClick(DialogInterface alertDialog, int which) {
        // Both the options sheet and the confirming alert are closed before the request is built,
        // so neither stays on screen while the update runs.
        dialog.dismiss();
        alertDialog.dismiss();
        ArrayList requests = new ArrayList();
        ShareUpdateRequest request = new ShareUpdateRequest();
        // All three flags are driven by the entry's current editable value. When editable is 0,
        // shareable, downloadable and editable all become 1. When editable is 1, all three become
        // 0. So an editor loses every right in one step.
        request.setShareable(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getEditable() == 0 ? 1L : 0L);
        request.setDownloadable(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getEditable() == 0 ? 1L : 0L);
        request.setUserId(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getId());
        request.setEditable(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getEditable() == 0 ? 1L : 0L);
        requests.add(request);
        ShareWithUsernameActivity shareWithUsernameActivity = owner.activity;
        ShareWithUsernameActivity.shareWithUsers(shareWithUsernameActivity, requests, TextHelpers.getShareEntryAt(shareWithUsernameActivity.shareInfoList.get(0), position).getUsername());

    }

    public ShareAccessClickListener(ShareOptionsCallback shareOptionsCallback, BottomSheetDialog bottomSheetDialog, int position) {
        this.owner = shareOptionsCallback;
        this.dialog = bottomSheetDialog;
        this.position = position;
    }
}
