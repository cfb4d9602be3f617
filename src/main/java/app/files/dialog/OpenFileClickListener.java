/*
 * On click, asks ShareQrDialog's shared AppUtils for storage permission. Only when it reports true
 * is a SavedFileNotifier for the stored file posted to the UI thread.
 */
package app.files.dialog;

import android.view.View;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {

    public final File file;

    public OpenFileClickListener(File file) {
        this.file = file;
    }

    @Override
    public final void onClick(View traceSheetSwitch) {
        final boolean isPermissionGranted = ShareQrDialog.appUtils.requestStoragePermission();
        if (isPermissionGranted) {
            ThreadUtils.runOnUiThread(new SavedFileNotifier(file));
        }
    }
}
