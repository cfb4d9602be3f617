/*
 * Reopens the sub-folder screen after a share change. It reaches the host activity through the
 * callback chain and finishes it, then starts a fresh SharedWithMeSubFolderActivity. The new
 * screen carries the same root category id, category name and shareable value, and slides in from
 * the right.
 */
package app.share.sharedwithme;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.helpers.TextHelpers;

public final class RestartSubFolderRunnable implements Runnable {
    public final ShareResponseCallback2 holder;

    @Override
    public final void run() {
        ShareResponseCallback2 callback = this.holder;
        // The current screen is finished first so the restarted one replaces it instead of
        // stacking on top; the host is still used afterwards to build and start the intent.
        callback.outer.owner.host.finish();
        SharedWithMeSubFolderActivity activity = callback.outer.owner.host;
        int flag = SharedWithMeSubFolderActivity.NO_FLAG;
        Intent dataIntent = new Intent(activity, SharedWithMeSubFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", callback.outer.owner.host.rootCategoryId);
        // The helper stores the category name in the bundle and returns a builder; shareable is
        // appended to that builder and its string form is stored under "shareable".
        StringBuilder builder = TextHelpers.putStringAndAppend(bundle, "categoryName", callback.outer.owner.host.rootCategoryName, "");
        String shareable = callback.outer.owner.host.shareable;
        bundle.putString("shareable", builder.append(shareable).toString());
        dataIntent.putExtras(bundle);
        callback.outer.owner.host.startActivity(dataIntent);
        callback.outer.owner.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public RestartSubFolderRunnable(ShareResponseCallback2 holder) {
        this.holder = holder;
    }
}
