/*
 * Runnable that unchecks the profile screen's biometric switch, meant to run later, for example
 * through a posted callback.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class ResetCheckboxRunnable implements Runnable {
    public final ProfileActivity activity;

    public ResetCheckboxRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        this.activity.bioAuthSwitch.setChecked(false);
    }
}
