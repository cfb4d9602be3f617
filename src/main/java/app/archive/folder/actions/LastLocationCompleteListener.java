/*
 * Completion handler for a last-known-location task. A found location is stored on the activity
 * and the file picker opens. A null result asks the activity for location updates instead, and a
 * failed task opens the picker with no location.
 */
package app.archive.folder.actions;

import android.location.Location;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class LastLocationCompleteListener implements OnCompleteListener {
    public final ArchiveFolderDetailActivity activity;

    public LastLocationCompleteListener(ArchiveFolderDetailActivity archiveFolderDetailActivity) {
        this.activity = archiveFolderDetailActivity;
    }

    @Override
    public final void onComplete(Task task) {
        Objects.requireNonNull(activity);
        try {
            // getResult throws if the task failed. The catch logs it and opens the picker without
            // a location.
            Location location = (Location) task.getResult();
            // This path returns without opening the picker.
            if (location == null) {
                activity.requestLocationUpdates();
                return;
            }
            // Stored before the picker opens, so an upload started from it can send these
            // coordinates.
            activity.lastLocation = location;
            activity.showFilePicker();
        } catch (Exception e) {
            e.printStackTrace();
            activity.showFilePicker();
        }
    }
}
