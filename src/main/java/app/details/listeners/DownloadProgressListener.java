/*
 * Relays byte progress for one file key from ProgressRequestBody to the activity by posting a
 * ProgressUpdateTask through runOnUiThread, so the view update runs on the main thread.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import m.e.a.i.c0.transfer.ProgressRequestBody;

public final class DownloadProgressListener implements ProgressRequestBody.ProgressCallback {
    public final ViewFilesDetailsActivity activity;
    public final String fileKey;

    public DownloadProgressListener(ViewFilesDetailsActivity activity, String fileKey) {
        this.activity = activity;
        this.fileKey = fileKey;
    }

    @Override
    public final void onProgress(long bytesDone, long totalBytes) {
        ViewFilesDetailsActivity viewFilesDetailsActivity = activity;

        // Each call posts a fresh task that captures the counts of that moment.
        viewFilesDetailsActivity.runOnUiThread(new ProgressUpdateTask(viewFilesDetailsActivity, bytesDone, totalBytes, fileKey));
    }

}
