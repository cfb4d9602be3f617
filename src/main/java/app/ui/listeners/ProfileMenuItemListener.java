/*
 * Reacts to the profile privacy popup menu. Choosing public or private passes true or false to the
 * activity's preference update. It then rewrites the status text as the privacy label, a colon and
 * the chosen state label, all taken from ApiClient.getStrings.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

import app.network.ApiClient;
import app.helpers.TextHelpers;

    public final class ProfileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
        public final ProfileActivity activity;

        public final TextView statusView;

        public ProfileMenuItemListener(ProfileActivity activity, TextView statusView) {
            this.activity = activity;
            this.statusView = statusView;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            StringBuilder builder;
            String statusText;

            if (item.getItemId() == R.id.menu_public) {
                // Public maps to true; private maps to false.
                activity.updateLanguagePreference(true);
                builder = new StringBuilder();
                builder.append(ApiClient.getStrings(activity.session).getProfilePrivacyLabel());
                builder.append(": ");
                statusText = ApiClient.getStrings(activity.session).getPublicLabel();

            } else if (item.getItemId() == R.id.menu_private) {
                activity.updateLanguagePreference(false);
                builder = new StringBuilder();
                builder.append(ApiClient.getStrings(activity.session).getProfilePrivacyLabel());
                builder.append(": ");
                statusText = ApiClient.getStrings(activity.session).getPrivateLabel();
            } else {
                // Any other item is consumed without changing anything.
                return true;
            }

            // For example, labels "Privacy" and "Public" give "Privacy: Public" on the status
            // view.
            TextHelpers.appendAndSetText(builder, statusText, statusView);
            return true;
        }
    }
