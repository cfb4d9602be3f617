package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

/**
 * Shared, stateless dialog button handler. It only dismisses, and the button index is ignored.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener{
    public static final DismissDialogClickListener instance = new DismissDialogClickListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int refreshDelay = ContractFileDetailsActivity.dialog_download;
        dialog.dismiss();
    }
}
