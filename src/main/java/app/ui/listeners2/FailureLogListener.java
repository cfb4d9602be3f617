/*
 * Shared through INSTANCE for Play services task failures; it keeps no fields, so one object fits
 * any number of tasks.
 */
package app.ui.listeners2;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogListener implements OnFailureListener {
    public static final FailureLogListener INSTANCE = new FailureLogListener();

    @Override
    public final void onFailure(Exception e) {
        // The failure is ignored.
    }
}
