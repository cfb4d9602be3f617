/*
 * Turns S3 transfer updates for a FileDownloader's temp-file download into changes on the details
 * screen. The downloader's listener is cast to the screen's DownloadCallback, and its showProgress
 * flag picks between the progress-dialog path and showing the file directly. A completed download
 * either shows the downloaded dialog or hands the temp file to the screen. Failures and errors
 * show a generic message through the callback.
 */
package app.download;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import java.io.File;
import app.network.ApiClient;

public class DownloadListener implements TransferListener {
    public final FileDownloader downloader;

    public DownloadListener(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (TransferState.COMPLETED == state) {
            File tempFile = downloader.tempFile;
            ViewFilesDetailsActivity.DownloadCallback callback =
                    (ViewFilesDetailsActivity.DownloadCallback) downloader.listener;
            if (tempFile != null) {
                // With a progress dialog open, it is dismissed before the downloaded dialog
                // appears; otherwise the temp file becomes the screen's local file before
                // displayFile reads it.
                if (callback.showProgress) {
                    callback.activity.progressDialog.dismiss();
                    ViewFilesDetailsActivity.showDownloadedDialog(callback.activity, callback.item);
                } else {
                    ViewFilesDetailsActivity activity = callback.activity;
                    activity.localFile = tempFile;
                    ViewFilesDetailsActivity.displayFile(activity);
                }
            } else {
                // Download finished without a local file: show the error message
                if (callback.showProgress) {
                    callback.activity.progressDialog.dismiss();
                }
                callback.activity.showMessageDialog("",
                        "" + ApiClient.getStrings(callback.activity.fileActionHelper).getSomethingWentWrongHint(), !callback.showProgress);
            }
        } else if (TransferState.FAILED == state) {
            String message = ApiClient.getStrings(downloader.session).getSomethingWentWrongHint();
            ((ViewFilesDetailsActivity.DownloadCallback) downloader.listener).showError(message);
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // Float division keeps the fraction: 512 of 2048 bytes gives 0.25, times 100, so 25.
        int percentage = (int) ((bytesCurrent / ((float) bytesTotal)) * 100);

        String progress = "ID:" + id + "|bytesCurrent: " + bytesCurrent + "|bytesTotal: " + bytesTotal +
                "|" + percentage + "%";
        // The dialog's bar moves only for keep-copy downloads that show progress.
        if (downloader.keepCopy) {
            ViewFilesDetailsActivity.DownloadCallback callback =
                    (ViewFilesDetailsActivity.DownloadCallback) downloader.listener;
            if (callback.showProgress) {
                callback.activity.progressDialog.setProgress(percentage);
            }
        }

    }

    @Override
    public void onError(int id, Exception ex) {
        // Handled like FAILED: the trace is printed and the same generic hint reaches the
        // callback.
        ex.printStackTrace();
        ex.getLocalizedMessage();
        String message = ApiClient.getStrings(downloader.session).getSomethingWentWrongHint();
        ((ViewFilesDetailsActivity.DownloadCallback) downloader.listener).showError(message);
    }
}
