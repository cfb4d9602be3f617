package app.ui.listeners2;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listener for getting the user's last location
 * If this is null, then it starts the last location updates
 */
public final class MyFolderLocationCompleteListener implements OnCompleteListener<Location> {

    public final MyFolderFragment owner;

    public MyFolderLocationCompleteListener(MyFolderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        MyFolderFragment myFolderFragment = owner;

        try {
            // A failed task counts as no last known location.
            Location result = task.isSuccessful() ? task.getResult() : null;
            // With no last known location, updates are started instead of opening the picker.
            if (result == null) {
                myFolderFragment.startLocationUpdates();
            } else {
                myFolderFragment.lastLocation = result;
                myFolderFragment.showFilePicker("");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
