/*
 * Handles confirmation of the download toggle for the user at position. It closes both dialogs,
 * builds one ShareUpdateRequest from that user's entry, and passes it with the username to
 * ShareWithUsernameActivity.shareWithUsers.
 */
package app.share.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;

public final class ShareViewerClickListener implements DialogInterface.OnClickListener {
    public final ShareOptionsCallback owner;

    public final BottomSheetDialog dialog;

    public final int position;

    @Override
    public final void onClick(DialogInterface alertDialog, int which) {
        dialog.dismiss();
        alertDialog.dismiss();
        ArrayList requests = new ArrayList();
        ShareUpdateRequest request = new ShareUpdateRequest();
        request.setShareable((long) TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getShareable());
        // downloadable is flipped: 0 becomes 1 and anything else becomes 0. shareable is copied
        // unchanged.
        request.setDownloadable(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getDownloadable() == 0 ? 1L : 0L);
        request.setUserId(TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getId());
        // Only when downloadable was 1, so it is being turned off, is the edit right set to 0 as
        // well. Otherwise editable is left unset.
        if (TextHelpers.getShareEntryAt(owner.activity.shareInfoList.get(0), position).getDownloadable() == 1) {
            request.setEditable(0L);
        }
        requests.add(request);
        ShareWithUsernameActivity shareWithUsernameActivity = owner.activity;
        ShareWithUsernameActivity.shareWithUsers(shareWithUsernameActivity, requests, TextHelpers.getShareEntryAt(shareWithUsernameActivity.shareInfoList.get(0), position).getUsername());

    }

    public ShareViewerClickListener(ShareOptionsCallback shareOptionsCallback, BottomSheetDialog bottomSheetDialog, int position) {
        this.owner = shareOptionsCallback;
        this.dialog = bottomSheetDialog;
        this.position = position;
    }
}
