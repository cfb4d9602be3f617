/*
 * Reports the outcome of decrypting and saving a downloaded file through the shared DownloadTask.
 * Each path first dismisses the task's progress loader, then shows either a confirmation dialog
 * naming the saved location or an error dialog with the generic failure hint.
 */
package m.e.a.i.c0.download;

import android.os.Environment;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

import app.permission.callback.FileCallback;
import app.helpers.TextHelpers;
import app.network.ApiClient;

public class DownloadFileCallback implements FileCallback {
    public final DownloadTask task;

    public DownloadFileCallback(DownloadTask task) {
        this.task = task;
    }

    @Override // app.permission.callback.FileCallback
    public void onSuccess(File file) {
        this.task.loader.dismiss();
        this.task.session.triggerFeedback(null);
        // The shown path is built from the external storage root and task.fileName, not from the
        // file argument; the dialog is not cancelable, so only its two buttons, both of which just
        // dismiss, close it.
        new MaterialAlertDialogBuilder(this.task.activity, R.style.RoundedShapeDialog).setCancelable(false).setTitle(ApiClient.getStrings(this.task.session).getFileDownloaded()).setMessage(TextHelpers.newBuilderWith("").append(Environment.getExternalStorageDirectory()).append("/Documents/BanjiFiles/").append(this.task.fileName).toString()).setPositiveButton(ApiClient.getStrings(this.task.session).getOk(), DismissDialogListener.INSTANCE).setNegativeButton("", NeutralDismissListener.INSTANCE).show();
    }

    @Override // app.permission.callback.FileCallback
    public void onError(String error) {
        this.task.loader.dismiss();
        this.task.session.showErrorDialog("", TextHelpers.newBuilderWith("").append(ApiClient.getStrings(this.task.session).getSomethingWentWrongHint()).toString());
    }
}
