/*
 * Receives the results of a biometric prompt started from the profile screen and keeps that
 * screen's state in step with them. Success, error, failure, internal error and cancellation all
 * clear activity.biometricInProgress so the switch can start a new prompt. Success shows a toast
 * and calls toggleBioAuth on the activity. Failure, internal error and cancellation instead put
 * bioAuthSwitch back to the value stored under "bioMatricAuth" in the session profile. When
 * biometrics are missing or unsupported, the activity's device-credential path runs instead.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.helpers2.AppUtils;
import app.core.base.helpers2.biometric.BiometricCallback;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONException;

public class BiometricAuthCallback implements BiometricCallback {
    public final ProfileActivity activity;

    @Override
    public void onBiometricNotSupported() {
        // Falls back to device credentials; biometricInProgress keeps its value here, so the
        // toggle will not start another prompt until a later callback clears it.
        ProfileActivity.requestDeviceCredential(activity);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Only the flag is cleared on this path; the switch keeps whatever state the user left it
        // in.
        activity.biometricInProgress = false;
        Toast.makeText(activity, "Fingerprint operation cancelled by user.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationSuccessful() {
        activity.biometricInProgress = false;
        Toast.makeText(activity, "Authentication Successful", Toast.LENGTH_LONG).show();
        this.activity.toggleBioAuth();
    }

    @Override
    public void onBiometricNotAvailable() {
        ProfileActivity.requestDeviceCredential(activity);
    }

    @Override
    public void onAuthenticationFailed() {
        SwitchButton switchButton = activity.bioAuthSwitch;
        AppUtils session = activity.session;
        String bioAuthValue;
        try {
            // Only a stored value of "1" in any case turns the switch back on; a null profile or a
            // JSONException gives "", which leaves it off. Example: a stored "0" leads to
            // setChecked(false).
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
        // Cleared after setChecked, so any change event caused by restoring the switch still sees
        // a prompt in progress.
        activity.biometricInProgress = false;
        Toast.makeText(activity, "Authentication Failed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInternalError(String err) {
        Toast.makeText(activity, "Biometric Authentication Internal Error : " + err, Toast.LENGTH_LONG).show();
        // Cancels the prompt held in timeZoneSelector before the switch is restored.
        activity.timeZoneSelector.cancelAuthentication();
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
        activity.biometricInProgress = false;
    }

    @Override
    public void onAuthenticationCancelled() {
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
        activity.biometricInProgress = false;
        activity.timeZoneSelector.cancelAuthentication();
        Toast.makeText(activity, "Authentication Cancelled", Toast.LENGTH_LONG).show();
    }

    /**
     * Permission and help events show no toast and leave biometricInProgress as it is.
     */
    @Override
    public void onPermissionNotGranted() {
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    }

    public BiometricAuthCallback(ProfileActivity activity) {
        this.activity = activity;
    }
}
