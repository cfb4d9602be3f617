/*
 * Closes a bottom sheet when a view is tapped, after throttling the view through the owner
 * fragment's preferences helper.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissFolderOptionsSheetListener implements View.OnClickListener {
    public final MyFolderFragment owner;
    public final BottomSheetDialog sheet;

    public DismissFolderOptionsSheetListener(MyFolderFragment owner, BottomSheetDialog sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    /**
     * Applies the double-click guard to the tapped view, then dismisses the sheet.
     */
    @Override
    public final void onClick(View v) {
        owner.preferences.disableClickTemporarily(v);
        // Nothing runs after the dismiss, and the owner is used only for its helper.
        sheet.dismiss();
    }
}
