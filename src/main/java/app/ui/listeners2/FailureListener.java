/*
 * Task failure handler that discards the exception; it is stateless, so it is reused through the
 * shared INSTANCE.
 */
package app.ui.listeners2;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener {
    public static final FailureListener INSTANCE = new FailureListener();

    @Override
    public final void onFailure(Exception exc) {
        // Failures are ignored
    }
}
