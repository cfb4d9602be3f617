package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Closes the dialog whichever button was pressed.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * The listener is stateless, so one shared instance is used.
     */
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int code = UploadContractSubFolderActivity.requestCode;
        dialogInterface.dismiss();
    }
}
