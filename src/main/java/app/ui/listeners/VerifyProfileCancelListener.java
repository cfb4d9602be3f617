/*
 * Dialog button listener that only dismisses the dialog; it holds no state, so the one shared
 * INSTANCE can serve every dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class VerifyProfileCancelListener implements DialogInterface.OnClickListener {

    public static final VerifyProfileCancelListener INSTANCE = new VerifyProfileCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
