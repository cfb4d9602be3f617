/*
 * Click handler that dismisses the given bottom sheet, after first calling the preferences helper
 * that temporarily disables the clicked view, so a quick second tap cannot act on it again.
 */
package app.archive.folder.actions;

import android.view.View;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {
    public final ArchiveFolderDetailActivity activity;
    public final BottomSheetDialog sheet;

    public BottomSheetDismissListener(ArchiveFolderDetailActivity archiveFolderDetailActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = archiveFolderDetailActivity;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.disableClickTemporarily(view);
        sheet.dismiss();
    }
}
