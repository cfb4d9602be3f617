/*
 * Reacts to a location settings check result by asking the user to resolve the settings when the
 * status calls for it.
 */
package app.archive.folder.actions;

import android.app.Activity;
import android.content.IntentSender;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

// Lambda: start resolution if user must enable location
public final class LocationSettingsCallback implements ResultCallback {
    private final Activity activity;

    public LocationSettingsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        Activity act = activity;
        LocationSettingsResult res = (LocationSettingsResult) result;
        int i = ArchiveFolderDetailActivity.zero;
        Status status = res.getStatus();
        // Only status code 6 starts the resolution. Its outcome comes back to the activity's
        // onActivityResult with request code 211, and any other code is ignored.
        if (status.getStatusCode() == 6) {
            // If the resolution intent cannot be sent, the exception is dropped and nothing is
            // shown.
            try {
                status.startResolutionForResult(act, 211);
            } catch (IntentSender.SendIntentException ignored) { }
        }
    }
}
