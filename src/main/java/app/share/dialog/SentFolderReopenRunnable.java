/*
 * Same restart as ReopenFolderRunnable, reading the activity from ShareCompleteCallback's parent
 * field: finish it, start a fresh SharedByMeSubFolderActivity with SENT true and the old category
 * id and name, then apply the slide animation.
 */
package app.share.dialog;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

public final class SentFolderReopenRunnable implements Runnable {
    public final ShareCompleteCallback state;

    public SentFolderReopenRunnable(ShareCompleteCallback state) {
        this.state = state;
    }

    @Override
    public void run() {
        ShareCompleteCallback cs = state;
        cs.parent.finish();
        SharedByMeSubFolderActivity intentActivity = cs.parent;
        Intent intent = new Intent(intentActivity, SharedByMeSubFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SENT", true);
        bundle.putString("categoryId", cs.parent.categoryId);
        bundle.putString("categoryName", cs.parent.categoryName);
        intent.putExtras(bundle);
        // overridePendingTransition comes right after startActivity, so the slide applies to this
        // switch.
        cs.parent.startActivity(intent);
        cs.parent.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
