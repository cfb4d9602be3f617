/*
 * Click handler for a bottom-sheet option that briefly blocks repeat taps on the view, plays a
 * strong bounce on it, and dismisses the activity's bottom sheet without opening anything else.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

public final class CloseFolderDialogListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity entry;

    public CloseFolderDialogListener(UploadContractSubFolderActivity subFolderMenu) {
        this.entry = subFolderMenu;
    }

    @Override
    public final void onClick(View view) {
        entry.session.disableClickTemporarily(view);
        entry.session.bounceViewStrong(view);
        entry.bottomSheet.dismiss();
    }
}
