/*
 * A Runnable that shows a long toast saying no supported file viewer is available. It can be
 * posted to a handler, and it takes the application context from the verification activity.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.welnolia.banjiapp.ui.VerificationActivity;

public final class UnsupportedViewerToastRunnable implements Runnable {
    public final VerificationActivity activity;

    public UnsupportedViewerToastRunnable(final VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "Supported file viewer not available on system.", Toast.LENGTH_LONG).show();
    }
}
