package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Picks one item from a bottom sheet and hands its fileId to the fragment.
 */
public final class SheetOptionClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView label;
    public final String fileId;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        fragment.utils.hideKeyboard(view);
        // Throttles the sheet's label and closes the sheet before calling selectItem.
        fragment.utils.preventDoubleClick(label);
        sheet.dismiss();
        fragment.selectItem(fileId);
    }

    public SheetOptionClickListener(MyFolderFragment myFolderFragment, TextView textView, BottomSheetDialog bottomSheetDialog, String str) {
        this.fragment = myFolderFragment;
        this.label = textView;
        this.sheet = bottomSheetDialog;
        this.fileId = str;
    }
}
