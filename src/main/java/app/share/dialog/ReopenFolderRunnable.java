/*
 * Restarts the sub-folder screen for the same category: it finishes the activity held by
 * ShareMessageCallback, then starts a new SharedByMeSubFolderActivity with that category's id and
 * name and SENT set to true, using a slide transition.
 */
package app.share.dialog;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

public final class ReopenFolderRunnable implements Runnable {
    public final ShareMessageCallback state;

    public ReopenFolderRunnable(ShareMessageCallback state) {
        this.state = state;
    }

    @Override
    public void run() {
        ShareMessageCallback cs = state;
        // finish() only schedules the close, so categoryId, categoryName and startActivity are
        // still read from this activity afterwards.
        cs.parentContext.finish();
        SharedByMeSubFolderActivity intentActivity = cs.parentContext;
        Intent intent = new Intent(intentActivity, SharedByMeSubFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", cs.parentContext.categoryId);
        bundle.putString("categoryName", cs.parentContext.categoryName);
        bundle.putBoolean("SENT", true);
        intent.putExtras(bundle);
        cs.parentContext.startActivity(intent);
        cs.parentContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
