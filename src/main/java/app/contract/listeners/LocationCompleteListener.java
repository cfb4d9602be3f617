/*
 * Receives the result of a location task for the upload screen. A failed task or a null location
 * calls onLocationUnavailable; otherwise the location is stored in currentLocation and then
 * onLocationAvailable runs.
 */
package app.contract.listeners;

import android.location.Location;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class LocationCompleteListener implements OnCompleteListener {
    public final UploadContractSubFolderActivity activity;

    public LocationCompleteListener(UploadContractSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        Objects.requireNonNull(activity);
        try {
            // A failed task counts as no last known location.
            Location result = task.isSuccessful() ? (Location) task.getResult() : null;
            if (result == null) {
                activity.onLocationUnavailable();
                return;
            }

            // Stored before the callback, so onLocationAvailable can read it.
            activity.currentLocation = result;
            activity.onLocationAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
