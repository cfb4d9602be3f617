/*
 * Reacts to a location-settings check. When the status code is 6, it starts the status's
 * resolution on the activity with request code 211, so the outcome returns through that activity's
 * result handling. Any other status is left alone.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsResultCallback implements ResultCallback {
    public final Activity activity;

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(Result result) {
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) result;
        Status status = locationSettingsResult.getStatus();
        if (status.getStatusCode() == 6) {
            try {
                // A SendIntentException is caught and dropped, so a resolution that cannot start
                // shows nothing.
                status.startResolutionForResult(activity, 211);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }

    public LocationSettingsResultCallback(Activity activity) {
        this.activity = activity;
    }
}
