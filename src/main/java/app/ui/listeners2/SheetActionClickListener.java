/*
 * Sheet item click that throttles both the tapped view and the sheet's label, closes the sheet,
 * then opens the named file. The flag string becomes the third openFile argument: "1" in any case
 * gives true and anything else gives false, while the last two arguments are false.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetActionClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final String fileType;
    public final String flagValue;
    public final String fileName;
    public final BottomSheetDialog sheet;
    public final TextView label;

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.disableClickTemporarily(label);
        sheet.dismiss();
        fragment.openFile(fileName, fileType, flagValue.equalsIgnoreCase("1"), false, false);
    }

    /**
     * The three trailing strings are taken in order as fileName, fileType and flagValue.
     */
    public SheetActionClickListener(MyFolderFragment myFolderFragment, TextView textView, BottomSheetDialog bottomSheetDialog, String str, String str2, String str3) {
        this.fragment = myFolderFragment;
        this.label = textView;
        this.sheet = bottomSheetDialog;
        this.fileName = str;
        this.fileType = str2;
        this.flagValue = str3;
    }
}
