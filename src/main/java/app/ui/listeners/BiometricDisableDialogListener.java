/*
 * Dismisses the dialog it is attached to, then restores bioAuthSwitch from the session profile:
 * the switch ends up on only when "bioMatricAuth" holds "1", and off for any other value, a null
 * profile or a JSONException.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.helpers2.AppUtils;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONException;

public class BiometricDisableDialogListener implements DialogInterface.OnClickListener {

    public final ProfileActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SwitchButton switchButton = activity.bioAuthSwitch;
        AppUtils session = activity.session;
        String bioAuthValue;
        try {
            if (session.getUserProfile() != null && session.getUserProfile().getString("bioMatricAuth") != null) {
                bioAuthValue = session.getUserProfile().getString("bioMatricAuth");
            } else {
                bioAuthValue = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bioAuthValue = "";
        }
        switchButton.setChecked(bioAuthValue.equalsIgnoreCase("1"));
        // Clearing the flag last lets the toggle listener start a fresh prompt on the next change
        // of the switch.
        activity.biometricInProgress = false;
    }

    public BiometricDisableDialogListener(final ProfileActivity activity) {
        this.activity = activity;
    }
}
