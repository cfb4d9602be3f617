/*
 * Answers a location settings check. When the status says the user can fix the settings, it starts
 * the system resolution dialog from the stored activity under request code 211; any other status
 * is left alone.
 */
package app.contract.listeners;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public final class LocationSettingsResultCallback implements ResultCallback {
    public final Activity activity;

    public LocationSettingsResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        // The cast needs this callback to be registered on a location settings request, since
        // another Result type would throw ClassCastException.
        LocationSettingsResult it = (LocationSettingsResult) result;
        Status status = it.getStatus();
        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {

            try {
                // The outcome comes back to the activity's onActivityResult under request code
                // 211.
                status.startResolutionForResult(activity, 211);

            } catch (IntentSender.SendIntentException e) {
            }
        }

    }
}
