/*
 * Dialog button handler that only closes the dialog; one shared stateless INSTANCE serves every
 * dialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ClosePromptListener implements DialogInterface.OnClickListener {
    public static final ClosePromptListener INSTANCE = new ClosePromptListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
