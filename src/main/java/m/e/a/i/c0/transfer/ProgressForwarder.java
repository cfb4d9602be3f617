/*
 * Bridges upload progress from ProgressRequestBody to an UploadTask by posting a
 * ProgressUpdateRunnable with the byte counts onto the activity's UI thread.
 */
package m.e.a.i.c0.transfer;

public final class ProgressForwarder implements ProgressRequestBody.ProgressCallback {
    public final UploadTask owner;

    public ProgressForwarder(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(long bytesDone, long totalBytes) {
        owner.activity.runOnUiThread(new ProgressUpdateRunnable(owner, bytesDone, totalBytes));
    }
}
