/*
 * Checks a location settings result. When the status code is 6, it asks the activity to show the
 * system prompt that resolves the settings problem.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsResultCallback implements ResultCallback {
    public final Activity activity;

    public LocationSettingsResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        LocationSettingsResult settingsResult = (LocationSettingsResult) result;
        Status status = settingsResult.getStatus();
        // 6 = resolution required: ask the user to enable location settings
        if (status.getStatusCode() == 6) {
            try {
                // 211 is the request code the activity receives back with the prompt's outcome.
                // Every other status code does nothing.
                status.startResolutionForResult(activity, 211);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }
}
