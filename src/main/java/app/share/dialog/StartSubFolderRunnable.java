/*
 * Runnable that restarts the sub-folder screen. It finishes the callback's parentContext activity
 * and opens a new SharedByMeSubFolderActivity for the same categoryId and categoryName, with SENT
 * set to true and a slide-in transition.
 */
package app.share.dialog;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

public final class StartSubFolderRunnable implements Runnable {
    public final ShareStatusCallback holder;

    public StartSubFolderRunnable(ShareStatusCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Finishing first is allowed because the activity stays usable until it is destroyed, so
        // the startActivity call below still runs.
        holder.parentContext.finish();
        Intent intent = new Intent(holder.parentContext, SharedByMeSubFolderActivity.class);
        Bundle intentBundle = new Bundle();
        intentBundle.putString("categoryId", holder.parentContext.categoryId);
        intentBundle.putString("categoryName", holder.parentContext.categoryName);
        intentBundle.putBoolean("SENT", true);
        intent.putExtras(intentBundle);
        holder.parentContext.startActivity(intent);
        holder.parentContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
