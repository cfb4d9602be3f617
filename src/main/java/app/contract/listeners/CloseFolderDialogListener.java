package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity.SubFolderMenu;

public final class CloseFolderDialogListener implements View.OnClickListener {
    public final SubFolderMenu entry;

    public CloseFolderDialogListener(SubFolderMenu subFolderMenu) {
        this.entry = subFolderMenu;
    }

    /**
     * Only closes the activity's bottom sheet, after blocking repeat taps and bouncing the tapped
     * view.
     */
    @Override
    public final void onClick(View view) {
        SubFolderMenu subFolderMenu = this.entry;
        subFolderMenu.activity.presenter.disableClickTemporarily(view);
        subFolderMenu.activity.presenter.bounceViewStrong(view);
        subFolderMenu.activity.bottomSheet.dismiss();
    }
}
