package app.ui.listeners;

import android.location.Location;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * OnComplete Listener to handle the location request when adding a file.
 */
public final class LocationCompleteListener implements OnCompleteListener {

    // Context
    public final AddNewVersionActivity activity;

    public LocationCompleteListener(AddNewVersionActivity activity) {
        this.activity = activity;
    }

    /**
     * A null location, or a failed task, triggers another request. The file picker opens only once
     * a location is stored. Any other exception is only logged.
     */
    @Override
    public final void onComplete(Task task) {
        try {
            Location newLocation = task.isSuccessful() ? (Location) task.getResult() : null;
            if (newLocation == null) {
                activity.requestLocation();
            } else {
                activity.currentLocation = newLocation;
                activity.showFilePickerDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
