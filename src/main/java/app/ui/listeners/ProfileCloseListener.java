/*
 * Handles a close tap on the profile account dialog. It opens the portal profile through the
 * session helper and then dismisses the account dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

    public final class ProfileCloseListener implements View.OnClickListener {
        public final ProfileActivity activity;

        public ProfileCloseListener(ProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.session.openPortalProfile(activity);
            activity.accountDialog.dismiss();

        }
    }
