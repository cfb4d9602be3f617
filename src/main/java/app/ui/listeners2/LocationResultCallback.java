/*
 * Handles a location-settings check result. When the status is RESOLUTION_REQUIRED, it asks the
 * activity to show the system resolution dialog; any other status code is ignored.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

// Implement ResultCallback to handle result
public final class LocationResultCallback implements ResultCallback {

    public final Activity activity;

    public LocationResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        // The cast expects a LocationSettingsResult, and any other Result type throws
        // ClassCastException.
        final LocationSettingsResult locationResult = (LocationSettingsResult) result;
        final Status status = locationResult.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // The activity receives 211 as the request code for this resolution.
                    status.startResolutionForResult(activity, 211);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }
}
