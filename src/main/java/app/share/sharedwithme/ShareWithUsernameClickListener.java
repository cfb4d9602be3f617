/*
 * Opens the share-with-username screen for one item of the sub-folder activity. A click passes the
 * clicked view and the title to disableClickTemporarily and closes the bottom sheet. It then
 * builds the bundle that is started with ShareWithUsernameActivity and a slide transition.
 */
package app.share.sharedwithme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.drive.model.files.FileItem;
import app.helpers.TextHelpers;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class ShareWithUsernameClickListener implements View.OnClickListener {
  public final SharedWithMeSubFolderActivity activity;
  public final TextView titleView;
  public final BottomSheetDialog dialog;
  public final boolean isMulti;
  public final String path;
  public final String versionPath;
  public final int position;

  @Override
  public final void onClick(View view) {
    activity.prefs.disableClickTemporarily(view);
    activity.prefs.disableClickTemporarily(titleView);
    dialog.dismiss();
    Intent intent = new Intent(activity, ShareWithUsernameActivity.class);
    Bundle bundle = new Bundle();
    // isMulti only selects the key. True stores path under sharingFileIdsList, and false stores it
    // under sharingFolderIdsList. Each list always holds exactly the one path.
    if (isMulti) {
      ArrayList list = TextHelpers.singletonArrayList(path);
      bundle.putString("sharingFileIdsList", new Gson().toJson(list));
    } else {
      ArrayList list = TextHelpers.singletonArrayList(path);
      bundle.putString("sharingFolderIdsList", new Gson().toJson(list));
    }
    // A file version is shared instead of the file itself
    if (!versionPath.equalsIgnoreCase("")) {
      ArrayList list = TextHelpers.singletonArrayList(versionPath);
      bundle.putString("sharingVersionFileIDsList", new Gson().toJson(list));
      bundle.remove("sharingFileIdsList");
    }
    bundle.putString("fileSharingType", "SHARED_WITH_ME");
    // The bundle's isMulti is false on every launch from here, whatever this listener's isMulti
    // field holds.
    bundle.putBoolean("isMulti", false);
    // The item comes from the first folder result group at position. Each flag is true only when
    // the stored value is exactly 1, so 0 or 2 both give false.
    bundle.putBoolean("sharedWithMe_shareAble", ((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getShareable() == 1);
    bundle.putBoolean("sharedWithMe_downloadable", ((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getDownloadable() == 1);
    bundle.putBoolean("sharedWithMe_editable", ((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getEditable() == 1);
    intent.putExtras(bundle);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  public ShareWithUsernameClickListener(SharedWithMeSubFolderActivity activity, TextView titleView, BottomSheetDialog dialog, boolean isMulti, String path, String versionPath, int position) {
    this.activity = activity;
    this.titleView = titleView;
    this.dialog = dialog;
    this.isMulti = isMulti;
    this.path = path;
    this.versionPath = versionPath;
    this.position = position;
  }
}
