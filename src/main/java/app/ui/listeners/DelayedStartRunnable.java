/*
 * Runs a LoadOptionsTask for the stored activity and text 500 ms after this runnable fires, by
 * posting it to a new Handler; that Handler binds to the running thread's Looper, which must
 * exist.
 */
package app.ui.listeners;

import android.os.Handler;

import com.welnolia.banjiapp.ui.ProfileActivity;

import java.util.Objects;

public final class DelayedStartRunnable implements Runnable {
    public final ProfileActivity activity;
    public final String text;

    public DelayedStartRunnable(ProfileActivity profileActivity, String str) {
        this.activity = profileActivity;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileActivity profileActivity = this.activity;
        String str = this.text;
        Objects.requireNonNull(profileActivity);
        new Handler().postDelayed(new LoadOptionsTask(profileActivity, str), 500L);
    }
}
