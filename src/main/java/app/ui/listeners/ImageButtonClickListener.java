/*
 * Handles taps on the verification screen's image button. The view is briefly blocked against
 * repeat taps and bounced. The file picker opens only when the network is available.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.VerificationActivity;

public final class ImageButtonClickListener implements View.OnClickListener {
    public final VerificationActivity activity;
    public final ImageView imageView;

    public ImageButtonClickListener(VerificationActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        activity.session.disableClickTemporarily(v);
        activity.session.bounceViewStrong(v);
        if (activity.session.isNetworkAvailable()) {
            activity.launchFilePicker(false);
        }
        // Runs whether or not the picker opened, so imageView's click handling fires on every tap.
        imageView.performClick();
    }
}
