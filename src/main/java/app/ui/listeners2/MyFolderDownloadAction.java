/*
 * Permission callback run once access is granted. It briefly disables and bounces the tapped view,
 * closes the bottom sheet, then builds a DownloadTask with title, message and two false flags.
 * Only onGranted is overridden here.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import m.e.a.i.c0.download.DownloadTask;
import app.permission.PermissionCallback;

public class MyFolderDownloadAction extends PermissionCallback {
    public final MyFolderFragment host;
    public final View view;
    public final BottomSheetDialog dialog;
    public final String title;
    public final String message;

    public MyFolderDownloadAction(MyFolderFragment host, View view, BottomSheetDialog dialog, String title, String message) {
        this.host = host;
        this.view = view;
        this.dialog = dialog;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onGranted() {
        host.preferences.disableClickTemporarily(view);
        host.preferences.bounceViewStrong(view);
        dialog.dismiss();
        // No reference is kept; constructing the task is the only call made on it.
        new DownloadTask(host.getActivity(), title, message, false, false);
    }
}
