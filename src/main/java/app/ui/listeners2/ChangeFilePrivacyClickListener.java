package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Changes the privacy of one file. isPrivate and fileId are fixed when the listener is built, not
 * read at tap time.
 */
public final class ChangeFilePrivacyClickListener implements View.OnClickListener {
    public final MyFolderFragment host;
    public final BottomSheetDialog dialog;
    public final boolean isPrivate;
    public final String fileId;

    public ChangeFilePrivacyClickListener(MyFolderFragment host, BottomSheetDialog dialog, boolean isPrivate, String fileId) {
        this.host = host;
        this.dialog = dialog;
        this.isPrivate = isPrivate;
        this.fileId = fileId;
    }

    @Override
    public final void onClick(View view) {
        host.preferences.disableClickTemporarily(view);
        host.preferences.bounceViewStrong(view);
        // The sheet closes before changePrivacy runs, so nothing in it can start the change again.
        dialog.dismiss();
        host.changePrivacy(isPrivate, true, fileId);
    }
}
