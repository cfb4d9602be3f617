/*
 * Cancels the clicked dialog, then asks PermissionRequester for write and read external storage;
 * if they are granted, FilePickPermissionCallback opens a file picker.
 */
package app.details.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.permission.PermissionRequester;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final ViewFilesDetailsActivity activity;

    public StoragePermissionDialogListener(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PermissionRequester.requestPermissions(
                activity,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                null,
                null,
                new FilePickPermissionCallback(activity)
        );
    }
}
