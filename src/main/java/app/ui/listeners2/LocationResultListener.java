/*
 * Receives the result of a location task for a file-picking flow. A found location is stored on
 * the fragment and the file picker is opened. A failed task or empty result instead makes the
 * fragment request fresh location updates. Exceptions are printed and ignored.
 */
package app.ui.listeners2;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class LocationResultListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final FavoritesFragment fragment;

    public LocationResultListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(@NonNull com.google.android.gms.tasks.Task task) {
        Objects.requireNonNull(fragment);
        try {
            Location location = task.isSuccessful() ? (Location) task.getResult() : null;
            if (location == null) {
                fragment.requestLocationUpdates();
            } else {
                fragment.lastKnownLocation = location;
                fragment.showFilePicker("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
