/*
 * Runnable that clears the profile activity's biometricPending flag, setting it false whenever it
 * is run.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class ResetFlagRunnable implements Runnable {
    public final ProfileActivity activity;

    public ResetFlagRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        this.activity.biometricPending = false;
    }
}
