/*
 * Closes the sub-folder activity and reopens it from the share-file callback with one bundle, then
 * applies a right-to-left slide. The bundle holds the activity's root category id, its root
 * category name, and a shareable extra.
 */
package app.share.sharedwithme;

import android.content.Intent;
import android.os.Bundle;

import app.helpers.TextHelpers;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class ReopenCategoryRunnable implements Runnable {
  public final ShareFileCallback holder;

  @Override public final void run() {
    ShareFileCallback holder = this.holder;
    holder.owner.outer.activity.finish();
    SharedWithMeSubFolderActivity activity = holder.owner.outer.activity;
    int cancelUploadFlag = SharedWithMeSubFolderActivity.NO_FLAG;
    Intent intent = new Intent(activity, SharedWithMeSubFolderActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("categoryId", holder.owner.outer.activity.rootCategoryId);
    // The shareable extra is the text returned by putStringAndAppend, which also receives the
    // categoryName key, the root name and an empty string. The activity's shareable value is
    // appended to that text.
    bundle.putString("shareable",
        TextHelpers.putStringAndAppend(bundle, "categoryName", holder.owner.outer.activity.rootCategoryName, "").append(holder.owner.outer.activity.shareable).toString());
    intent.putExtras(bundle);
    holder.owner.outer.activity.startActivity(intent);
    holder.owner.outer.activity.overridePendingTransition(R.anim.slide_from_right,
        R.anim.slide_to_left);
  }

  public ReopenCategoryRunnable(ShareFileCallback holder) {
    this.holder = holder;
  }
}
