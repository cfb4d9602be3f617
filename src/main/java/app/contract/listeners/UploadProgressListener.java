/*
 * Takes byte-count progress from the upload request body and passes the bytes written and the
 * total length to UploadProgressRunnable on the upload activity's UI thread.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import m.e.a.i.c0.transfer.ProgressRequestBody;

public final class UploadProgressListener implements ProgressRequestBody.ProgressCallback {
    public final UploadContractSubFolderActivity activity;

    public UploadProgressListener(UploadContractSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(long bytesWritten, long contentLength) {

        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise. Each progress report creates a new runnable.
        UploadContractSubFolderActivity activity;
        (activity = this.activity).runOnUiThread(new UploadProgressRunnable(activity, bytesWritten, contentLength));
    }
}
