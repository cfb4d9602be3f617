/*
 * Keeps ConfirmPaymentActivity's root view in its fullscreen mode. When the system reports a
 * visibility change with the value-4 bit clear, it sets the root view's flags back to 5894.
 */
package app.pricing.callbacks;

import android.view.View;

import com.welnolia.banjiapp.ui.pricing.ConfirmPaymentActivity;

public final class ConfirmPaymentUiVisibilityListener implements
        View.OnSystemUiVisibilityChangeListener {

    public final ConfirmPaymentActivity activity;
    public final View rootView;

    public ConfirmPaymentUiVisibilityListener(ConfirmPaymentActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Re-apply the immersive fullscreen flags once the system bars come back
        if ((visibility & 4) == 0) {
            this.rootView.setSystemUiVisibility(5894);
        }
    }
}
