package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.SignatureActivity;

/**
 * Stateless, so the single shared instance below serves every dialog. A click only reads a
 * constant and takes no action.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int unused = SignatureActivity.SIGNATURE_REQUEST;
    }
}
