/*
 * Closes the sub-folder activity and starts a fresh SharedWithMeSubFolderActivity with a slide
 * transition. The activity is reached through the folder-share callback's owner chain.
 */
package app.share.sharedwithme;

import android.content.Intent;

import app.helpers.TextHelpers;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class FinishAndReopenRunnable implements Runnable {
  public final ShareFolderCallback holder;

  @Override public final void run() {
    ShareFolderCallback holder = this.holder;
    holder.owner.outer.activity.finish();
    SharedWithMeSubFolderActivity activity = holder.owner.outer.activity;
    int cancelUploadFlag = SharedWithMeSubFolderActivity.NO_FLAG;
    Intent intent = new Intent(activity, SharedWithMeSubFolderActivity.class);
    // The new intent carries only SENT set to true and no category extras, so nothing from the
    // finished screen's category is passed on.
    TextHelpers.putBooleanExtraBundle("SENT", true, intent);
    holder.owner.outer.activity.startActivity(intent);
    holder.owner.outer.activity.overridePendingTransition(R.anim.slide_from_right,
        R.anim.slide_to_left);
  }

  public FinishAndReopenRunnable(ShareFolderCallback holder) {
    this.holder = holder;
  }
}
