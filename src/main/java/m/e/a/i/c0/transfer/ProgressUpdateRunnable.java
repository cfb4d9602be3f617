/*
 * Updates the upload's progress text, optional progress views and notification on the UI thread
 * from one byte-count sample, cancelling the notification if anything throws.
 */
package m.e.a.i.c0.transfer;

import app.details.listeners.DownloadResultCallback;
import app.network.callback.UploadTaskListener;
import app.network.callback.ResultTag;
import com.welnolia.banjiapp.functions.notification.MyFirebaseMessagingService;

public final class ProgressUpdateRunnable implements Runnable {
    public final UploadTask owner;
    public final long bytesDone;
    public final long totalBytes;

    public ProgressUpdateRunnable(UploadTask owner, long bytesDone, long totalBytes) {
        this.owner = owner;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        try {
            // Truncating integer percent: 1,536 of 4,096 bytes gives 37, while ProgressRunnable
            // rounds the same sample to 38. A zero total throws ArithmeticException and lands in
            // the catch.
            int percent = Integer.parseInt("" + ((int) ((100L * bytesDone) / totalBytes)));
            // Sizes lose their spaces, so formatted values of "1.5 KB" and "4 KB" give
            // "1.5KB/4KB(37%)".
            String string = (owner.session.formatFileSize(bytesDone)).replace(" ", "")
                    + "/" + (owner.session.formatFileSize(totalBytes)).replace(" ", "") + "(" + percent + "%)";
            UploadTaskListener textListener = owner.textListener;
            if (textListener != null) {
                textListener.notifyProgress(string, percent);
            }
            ResultTag resultTag = owner.viewListener;
            if (resultTag != null) {
                // viewListener must be a DownloadResultCallback; any other ResultTag throws
                // ClassCastException and cancels the notification via the catch.
                DownloadResultCallback resultCallback = (DownloadResultCallback) resultTag;
                resultCallback.statusText.setText(string);
                resultCallback.progressBar.setProgress(percent);
            }
            MyFirebaseMessagingService.updateUploadNotification(owner.notificationId, percent, owner.progressKey, string);
        } catch (Exception e) {
            MyFirebaseMessagingService.cancelUploadNotification(owner.activity);
            e.printStackTrace();
        }
    }
}
