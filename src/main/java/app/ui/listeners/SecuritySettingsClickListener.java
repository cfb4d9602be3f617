/*
 * Runs when the user confirms the security settings prompt on the profile screen. It resets the
 * biometric switch to the stored profile value and clears the in-progress flag. It then dismisses
 * the dialog and opens the system security settings for a result.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.welnolia.banjiapp.ui.ProfileActivity;

import app.helpers.TextHelpers;

import org.json.JSONException;

/**
 * Dialog click listener that resets the biometric switch and opens the system security settings
 */
public final class SecuritySettingsClickListener implements DialogInterface.OnClickListener {

    // Context
    public final ProfileActivity activity;

    public SecuritySettingsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The switch follows the stored "bioMatricAuth" setting
        String bioMatricAuth;
        try {
            if (activity.session.getUserProfile() != null
                    && activity.session.getUserProfile().getString("bioMatricAuth") != null) {
                bioMatricAuth = activity.session.getUserProfile().getString("bioMatricAuth");
            } else {
                bioMatricAuth = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bioMatricAuth = "";
        }
        // Only a stored value of "1" leaves the switch checked. A missing profile or a JSON error
        // falls back to unchecked.
        activity.bioAuthSwitch.setChecked(bioMatricAuth.equalsIgnoreCase("1"));
        activity.biometricInProgress = false;
        Intent intent = TextHelpers.dismissAndCreateIntent(dialog, Settings.ACTION_SECURITY_SETTINGS);
        // Navigate to settings screen
        try {
            // Request code 218 identifies the result. Any exception from starting the screen, such
            // as no matching activity, is ignored, and nothing else happens.
            activity.startActivityForResult(intent, 218);
        } catch (Exception ignored) {
			/* Do Nothing */
        }
    }
}
