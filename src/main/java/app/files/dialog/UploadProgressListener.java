/*
 * Posts every upload progress callback, as a ProgressUpdateRunnable, to the UI thread of
 * BaseApp.currentActivity, where the dialog's listener can update views.
 */
package app.files.dialog;

import com.welnolia.banjiapp.BaseApp;

import m.e.a.i.c0.transfer.ProgressRequestBody;

public final class UploadProgressListener implements ProgressRequestBody.ProgressCallback {
    public final ChooseCategoryDialog dialog;

    public UploadProgressListener(ChooseCategoryDialog chooseCategoryDialog) {
        this.dialog = chooseCategoryDialog;
    }

    @Override
    public final void onProgress(long uploadedBytes, long totalBytes) {
        // currentActivity must be non-null whenever progress is reported.
        BaseApp.currentActivity.runOnUiThread(new ProgressUpdateRunnable(dialog, uploadedBytes, totalBytes));
    }
}
