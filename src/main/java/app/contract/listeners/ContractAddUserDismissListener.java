package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Shared stateless button handler that only dismisses its dialog.
 */
public final class ContractAddUserDismissListener implements DialogInterface.OnClickListener{
    public static final ContractAddUserDismissListener instance = new ContractAddUserDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = ContractAddUserActivity.requestCode;
        dialog.dismiss();
    }
}
