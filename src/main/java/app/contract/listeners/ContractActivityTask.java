package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.permission.PermissionCallback;

/**
 * Refreshes the file UI once permission is granted. Only the granted case is overridden here.
 */
public class ContractActivityTask extends PermissionCallback {

    public final ContractFileDetailsActivity activity;
    public ContractActivityTask(final ContractFileDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGranted() {

      activity.fileUiHelper.pickPdf();
    }
}
