/*
 * Moves upload progress reports onto the activity's UI thread, wrapping each current/total pair in
 * a new UploadProgressRunnable.
 */
package app.archive.folder.actions;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import m.e.a.i.c0.transfer.ProgressRequestBody;

public final class UploadProgressListener implements ProgressRequestBody.ProgressCallback
{
    public final ArchiveFolderDetailActivity activity;

    public UploadProgressListener(final ArchiveFolderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgress(final long current,
                                 final long total)
    {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it.
        activity.runOnUiThread(
            new UploadProgressRunnable(activity, current, total)
        );
    }
}
