package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Confirms a privacy change for one folder. isPublic and folderName are fixed when the listener is
 * built, not read at tap time.
 */
public final class SaveCategoryClickListener implements View.OnClickListener {
    public final MyFolderFragment host;
    public final BottomSheetDialog dialog;
    public final boolean isPublic;
    public final String folderName;

    public SaveCategoryClickListener(MyFolderFragment host, BottomSheetDialog dialog, boolean isPublic, String folderName) {
        this.host = host;
        this.dialog = dialog;
        this.isPublic = isPublic;
        this.folderName = folderName;
    }

    @Override
    public final void onClick(View view) {
        host.preferences.disableClickTemporarily(view);
        host.preferences.bounceViewStrong(view);
        // The sheet closes before changePrivacy runs, so nothing in it can start the change again.
        dialog.dismiss();
        host.changePrivacy(isPublic, true, folderName);
    }
}
