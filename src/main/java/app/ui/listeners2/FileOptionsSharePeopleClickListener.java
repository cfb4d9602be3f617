/*
 * Debounces the tapped view, then plays the bounce on textView rather than on the clicked view.
 * The sheet is dismissed before the share-by-username flow starts for the stored text and index.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Share-with-people entry of the file options sheet: closes the sheet and calls
 * shareWithUsername for its id with isFile false.
 */
public final class FileOptionsSharePeopleClickListener implements View.OnClickListener {

    public final String text;
    public final int index;
    public final TextView textView;
    public final BottomSheetDialog dialog;
    public final MyFolderFragment fragment;


    public FileOptionsSharePeopleClickListener(MyFolderFragment fragment, TextView textView, BottomSheetDialog dialog, String text, int index) {
        this.fragment = fragment;
        this.textView = textView;
        this.dialog = dialog;
        this.text = text;
        this.index = index;
    }

    @Override public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.bounceViewStrong(textView);
        dialog.dismiss();
        // text and index pass through unchanged, and the two remaining boolean arguments are false
        // for this entry.
        fragment.shareWithUsername(text, false, false, index);
    }
}
