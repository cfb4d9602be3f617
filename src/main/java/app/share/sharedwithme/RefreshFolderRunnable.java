/*
 * Runnable that reloads the sub-folder activity's file list with loadFiles(true), so a reload can
 * be posted to run later.
 */
package app.share.sharedwithme;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class RefreshFolderRunnable implements Runnable {
    public final SharedWithMeSubFolderActivity activity;

    public RefreshFolderRunnable(SharedWithMeSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFiles(true);
    }
}
