/*
 * Shared singleton Play services task failure handler that drops the exception without logging or
 * rethrowing it.
 */
package app.contract.listeners;

import com.google.android.gms.tasks.OnFailureListener;

public final class IgnoreFailureListener implements OnFailureListener {
    public static final IgnoreFailureListener INSTANCE = new IgnoreFailureListener();

    @Override
    public final void onFailure(Exception exc) {
    }
}
