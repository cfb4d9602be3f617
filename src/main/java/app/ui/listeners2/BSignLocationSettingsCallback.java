/*
 * Reacts to a location-settings check result. When the status says the user can resolve the
 * settings, it launches the system resolution from activity, and the answer returns to that
 * activity's result handler under request code 211.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public final class BSignLocationSettingsCallback implements ResultCallback {

    public final Activity activity;

    public BSignLocationSettingsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        // The cast throws ClassCastException if this callback receives any other result type.
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) result;
        Status locationStatus = locationSettingsResult.getStatus();
        // 6: the settings can be fixed by asking the user
        if (locationStatus.getStatusCode() == 6) {
            try {
                // Any other status code is ignored, and a SendIntentException is swallowed, so a
                // failed launch shows nothing.
                locationStatus.startResolutionForResult(activity, 211);
            } catch (IntentSender.SendIntentException e) {
            }
        }

    }
}
