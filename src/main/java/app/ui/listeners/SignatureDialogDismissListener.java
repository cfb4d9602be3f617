package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.SignatureActivity;

/**
 * Stateless shared instance. Any button press closes the attached dialog.
 */
public final class SignatureDialogDismissListener implements DialogInterface.OnClickListener {
    public static final SignatureDialogDismissListener INSTANCE = new SignatureDialogDismissListener();
    @Override public final void onClick(DialogInterface dialogInterface, int which) {
        int unused = SignatureActivity.SIGNATURE_REQUEST;

        dialogInterface.dismiss();
    }
}
