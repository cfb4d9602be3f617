/*
 * Dialog button listener that dismisses its dialog for any button. It is stateless, so one shared
 * instance serves every dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

    public final class ProfileAlertDismissListener implements DialogInterface.OnClickListener {
        public static final ProfileAlertDismissListener INSTANCE = new ProfileAlertDismissListener();

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
