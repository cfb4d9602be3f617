/*
 * Finishes the activity stored in the callback's parentContext and starts a new
 * SharedByMeSubFolderActivity for the same category with SENT true, then applies the
 * slide-from-right transition.
 */
package app.share.dialog;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

/**
 * Same reopen as SentFolderReopenRunnable, reached through ShareRevokeCallback.
 */
public final class SentFolderReopenRunnableTwo implements Runnable {
    /**
     * Only its parentContext is read, when run is called.
     */
    public final ShareRevokeCallback state;

    public SentFolderReopenRunnableTwo(ShareRevokeCallback state) {
        this.state = state;
    }

    @Override
    public void run() {
        ShareRevokeCallback cs = state;
        // finish() does not end the activity at once, so its category fields remain readable for
        // the extras below.
        cs.parentContext.finish();
        SharedByMeSubFolderActivity intentActivity = cs.parentContext;
        Intent intent = new Intent(intentActivity, SharedByMeSubFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SENT", true);
        bundle.putString("categoryId", cs.parentContext.categoryId);
        bundle.putString("categoryName", cs.parentContext.categoryName);
        intent.putExtras(bundle);
        cs.parentContext.startActivity(intent);
        cs.parentContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
