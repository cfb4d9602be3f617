/*
 * Restarts the sub-folder screen from the share-signed callback. The current activity is finished,
 * and a new one is started with the root category id, the name and the shareable text, followed by
 * a slide transition. The steps match ReopenCategoryRunnable, and only the callback type holding
 * the activity differs.
 */
package app.share.sharedwithme;

import android.content.Intent;
import android.os.Bundle;

import app.helpers.TextHelpers;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class RestartActivityRunnable implements Runnable {
  public final ShareSignedCallback holder;

  // Reopens the screen with the same category
  @Override public final void run() {
    ShareSignedCallback holder = this.holder;
    // finish() only marks the activity as finishing. Its root fields and startActivity can still
    // be used below on the same instance.
    holder.owner.outer.activity.finish();
    SharedWithMeSubFolderActivity activity = holder.owner.outer.activity;
    int cancelUploadFlag = SharedWithMeSubFolderActivity.NO_FLAG;
    Intent intent = new Intent(activity, SharedWithMeSubFolderActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("categoryId", holder.owner.outer.activity.rootCategoryId);
    bundle.putString("shareable",
        TextHelpers.putStringAndAppend(bundle, "categoryName", holder.owner.outer.activity.rootCategoryName, "").append(holder.owner.outer.activity.shareable).toString());
    intent.putExtras(bundle);
    holder.owner.outer.activity.startActivity(intent);
    holder.owner.outer.activity.overridePendingTransition(R.anim.slide_from_right,
        R.anim.slide_to_left);
  }

  public RestartActivityRunnable(ShareSignedCallback holder) {
    this.holder = holder;
  }
}
