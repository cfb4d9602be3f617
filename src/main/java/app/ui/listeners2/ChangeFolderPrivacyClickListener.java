/*
 * Handles a privacy option tapped in a folder bottom sheet. It guards the tapped view against
 * repeat taps, animates it and closes the sheet. It then passes the stored flag and value to the
 * owner's changePrivacy, with false as the middle argument.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChangeFolderPrivacyClickListener implements android.view.View.OnClickListener {
    public final MyFolderFragment owner;
    public final BottomSheetDialog dialog;
    public final boolean flag;
    public final String value;

    public ChangeFolderPrivacyClickListener(MyFolderFragment owner, BottomSheetDialog dialog, boolean flag, String value) {
        this.owner = owner;
        this.dialog = dialog;
        this.flag = flag;
        this.value = value;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        owner.preferences.disableClickTemporarily(view);
        owner.preferences.bounceViewStrong(view);
        dialog.dismiss();
        owner.changePrivacy(flag, false, value);
    }
}
