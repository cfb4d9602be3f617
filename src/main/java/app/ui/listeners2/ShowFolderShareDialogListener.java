package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the bottom sheet and opens the folder share dialog for its fileId.
 */
public final class ShowFolderShareDialogListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView label;
    public final String fileId;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        // Throttles the sheet's label and closes the sheet before calling showFolderShareDialog.
        fragment.preferences.disableClickTemporarily(label);
        sheet.dismiss();
        fragment.showFolderShareDialog(fileId);
    }

    public ShowFolderShareDialogListener(MyFolderFragment myFolderFragment, TextView textView, BottomSheetDialog bottomSheetDialog, String fileId) {
        this.fragment = myFolderFragment;
        this.label = textView;
        this.sheet = bottomSheetDialog;
        this.fileId = fileId;
    }
}
