/*
 * The label, the two strings and the int are captured when the sheet is built, so a tap always
 * uses those values rather than anything read at click time.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * QR-code share entry of the folder options sheet: it closes the sheet and calls shareSelected
 * with this option's values.
 */
public final class FolderShareQrCodeClickListener implements View.OnClickListener {
    public final MyFolderFragment owner;
    public final TextView label;
    public final BottomSheetDialog dialog;
    public final String first;
    public final String second;
    public final int flag;
    public FolderShareQrCodeClickListener(MyFolderFragment target, TextView sharedLinkText, BottomSheetDialog myBottomSheetDialog, String shareValue, String sharePref, int pref) {
        owner = target;
        label = sharedLinkText;
        dialog = myBottomSheetDialog;
        first = shareValue;
        second = sharePref;
        flag = pref;
    }
    @Override
    public final void onClick(View view) {
        // The tapped view is briefly disabled, while the bounce animation is applied to the label
        // instead of the tapped view.
        owner.preferences.disableClickTemporarily(view);
        owner.preferences.bounceViewStrong(label);
        dialog.dismiss();
        // first goes in as the first argument and second as the third, flag goes last, and false,
        // an empty string and false fill the remaining fixed slots.
        owner.shareSelected(first, false, second, "", false, flag);
    }

}
