package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.permission.PermissionRequester;

/**
 * Requests storage read and write permissions for a file from the bottom sheet.
 * MyFolderDownloadAction receives the view, sheet, path and name to continue once the request is
 * answered.
 */
public final class PermissionRequestListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final BottomSheetDialog sheet;
    public final String filePath;
    public final String fileName;

    public PermissionRequestListener(MyFolderFragment fragment, BottomSheetDialog sheet, String filePath, String fileName) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View view) {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        PermissionRequester.requestPermissions(fragment.getActivity(), permissions, null, null,
                new MyFolderDownloadAction(fragment, view, sheet, filePath, fileName));
    }
}
