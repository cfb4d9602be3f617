/*
 * Handles the result of a location lookup task. A successful, non-null Location is stored on the
 * fragment's currentLocation, and then the file picker is opened with an empty string; otherwise a
 * fresh location request starts. Exceptions from either branch are caught and only logged.
 */
package app.ui.listeners2;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class HomeLocationResultListener implements OnCompleteListener<Location> {
    public final HomeDashboardFragment owner;

    @Override
    public final void onComplete(Task task) {
        try {
            Location result = task.isSuccessful() ? (Location) task.getResult() : null;
            if (result == null) {
                // No last known location, or a failed lookup: ask for a fresh one
                owner.requestLocationUpdates();
            } else {
                owner.currentLocation = result;
                owner.showFilePicker("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeLocationResultListener(HomeDashboardFragment homeDashboardFragment) {
        this.owner = homeDashboardFragment;
    }
}
