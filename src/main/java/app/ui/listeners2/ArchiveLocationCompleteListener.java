/*
 * Handles the result of a last-known-location task for the archive dashboard. With a location, it
 * stores the location on the fragment and opens the file picker; with none, it asks the fragment
 * to request location updates.
 */
package app.ui.listeners2;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class ArchiveLocationCompleteListener implements OnCompleteListener {
    public ArchiveLocationCompleteListener(ArchiveDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        Objects.requireNonNull(fragment);

        try {
            // A failed task counts as no last known location.
            Location location = task.isSuccessful() ? (Location) task.getResult() : null;
            if (location == null) {
                fragment.requestLocationUpdates3();
            } else {
                // Set before showFilePicker runs, so the fragment already holds the location when
                // the picker opens.
                fragment.lastLocation = location;
                fragment.showFilePicker();
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of the task result, is printed and then
            // swallowed.
            e.printStackTrace();
        }
    }

    public final ArchiveDashboardFragment fragment;
}
