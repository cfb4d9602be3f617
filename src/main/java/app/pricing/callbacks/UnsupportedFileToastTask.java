/*
 * Runnable that shows a long toast saying no supported file viewer is available. OpenFileListener
 * posts it to the UI thread when no app can handle its view intent.
 */
package app.pricing.callbacks;

import android.widget.Toast;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

public final class UnsupportedFileToastTask implements Runnable {

    public final MySubscriptionActivity activity;

    public UnsupportedFileToastTask(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "Supported file viewer not available " +
                "on system.", Toast.LENGTH_LONG).show();
    }
}
