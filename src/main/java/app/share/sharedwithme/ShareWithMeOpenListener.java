/*
 * Click handler that leaves the shared-with-me list for the share-with-username screen. It passes
 * the tapped view to disableClickTemporarily, bounces the anchor and dismisses the sheet. It then
 * fills a bundle with the selected id as a one-element JSON list, the sharing type, a single-item
 * flag and the item's three permission flags. Those flags are read from the first group of the
 * owner's items at position.
 */
package app.share.sharedwithme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.filter.list.FileItem;
import app.helpers.TextHelpers;

public final class ShareWithMeOpenListener implements View.OnClickListener {

    // fields
    public final SharedWithMeFragment owner;
    public final TextView anchor;
    public final BottomSheetDialog sheet;
    public final boolean isFile;
    public final String fileIds;
    public final String versionIds;
    public final int position;

    // constructor
    public ShareWithMeOpenListener(SharedWithMeFragment owner, TextView anchor, BottomSheetDialog sheet, boolean isFile, String fileIds, String versionIds, int position)
    {
        this.owner = owner;
        this.anchor = anchor;
        this.sheet = sheet;
        this.isFile = isFile;
        this.fileIds = fileIds;
        this.versionIds = versionIds;
        this.position = position;
    }

    // listeners callbacks
    @Override
    public final void onClick(View v) {
        owner.prefs.disableClickTemporarily(v);
        owner.prefs.bounceViewStrong(anchor);
        sheet.dismiss();
        Intent intent = new Intent(owner.getActivity(), ShareWithUsernameActivity.class);
        Bundle bundle = new Bundle();
        // isFile chooses the bundle key for the id: a file goes under sharingFileIdsList, anything
        // else under sharingFolderIdsList.
        if (isFile) {
            bundle.putString("sharingFileIdsList", new Gson().toJson(TextHelpers.singletonArrayList(fileIds)));
        } else {
            bundle.putString("sharingFolderIdsList", new Gson().toJson(TextHelpers.singletonArrayList(fileIds)));
        }
        // A non-empty versionIds adds a version list and removes sharingFileIdsList, so a file
        // with a version is passed only by its version id, while a folder id entry is kept.
        // versionIds must not be null, since equalsIgnoreCase is called on it.
        if (!versionIds.equalsIgnoreCase("")) {
            bundle.putString("sharingVersionFileIDsList", new Gson().toJson(TextHelpers.singletonArrayList(versionIds)));
            bundle.remove("sharingFileIdsList");
        }
        bundle.putString("fileSharingType", "SHARED_WITH_ME");
        bundle.putBoolean("isMulti", false);
        // Each permission flag is true only when the stored value equals exactly 1; for example, a
        // downloadable value of 2 is passed as false.
        bundle.putBoolean("sharedWithMe_shareAble", (((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getShareable() == 1));
        bundle.putBoolean("sharedWithMe_downloadable", (((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getDownloadable() == 1));
        bundle.putBoolean("sharedWithMe_editable", (((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getEditable() == 1));
        intent.putExtras(bundle);
        owner.startActivity(intent);
        // The transition is applied to the host activity right after startActivity, so the new
        // screen slides in from the right.
        owner.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
