package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.permission.PermissionCallback;

/**
 * Opens the PDF picker once permission is granted. Only the granted case is overridden here.
 */
public class PickPdfTask extends PermissionCallback {

    public final ContractFileDetailsActivity activity;
    public PickPdfTask(final ContractFileDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGranted() {

      activity.fileUiHelper.pickPdf();
    }
}
