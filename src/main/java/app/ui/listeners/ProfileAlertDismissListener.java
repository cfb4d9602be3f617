package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.ProfileActivity;

    /**
     * Stateless shared instance. Any button closes the dialog it belongs to.
     */
    public final class ProfileAlertDismissListener implements DialogInterface.OnClickListener {
        public static final ProfileAlertDismissListener INSTANCE = new ProfileAlertDismissListener();

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            int UNUSED_CODE = ProfileActivity.UNUSED_CODE;
            dialog.dismiss();
        }
    }
