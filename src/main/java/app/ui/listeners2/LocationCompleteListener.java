package app.ui.listeners2;

import android.location.Location;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the completed last-location task for the sign dashboard.
 */
public final class LocationCompleteListener implements OnCompleteListener {

    public final BSignDashboardFragment fragment;

    @Override
    public final void onComplete(Task task) {
        try {
            Location mLocation = task.isSuccessful() ? (Location) task.getResult() : null;
            // A null location or a failed task starts live updates instead, so the file picker
            // opens only once a location is known.
            if (mLocation == null) {
                fragment.startLocationUpdates();
            } else {
                fragment.lastLocation = mLocation;
                fragment.showFilePicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public LocationCompleteListener(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
