/*
 * Shared OnFailureListener whose onFailure does nothing, so one INSTANCE lets callers attach a
 * failure handler that reacts to nothing.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnFailureListener;

public final class LocationFailureListener implements OnFailureListener {
    public static final LocationFailureListener INSTANCE = new LocationFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
    }
}
