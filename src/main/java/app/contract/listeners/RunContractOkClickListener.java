package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Closes the dialog whichever button was pressed.
 */
public final class RunContractOkClickListener implements DialogInterface.OnClickListener {
    /**
     * The listener is stateless, so one shared instance is used.
     */
    public static final RunContractOkClickListener INSTANCE = new RunContractOkClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int code = UploadContractSubFolderActivity.requestCode;
        dialogInterface.dismiss();
    }
}
