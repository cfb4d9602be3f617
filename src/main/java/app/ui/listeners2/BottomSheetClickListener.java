/*
 * Click handler for a button in the folder screen's bottom sheet. It briefly blocks further taps
 * on the button, closes the sheet and empties the fragment's pendingIds list, dropping whatever
 * was collected there.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final BottomSheetDialog dialog;
    public BottomSheetClickListener(MyFolderFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MyFolderFragment folderFragment = fragment;
        folderFragment.preferences.disableClickTemporarily(view);
        dialog.dismiss();
        folderFragment.pendingIds.clear();
    }
}
