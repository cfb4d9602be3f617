/*
 * Keeps GenerateTokenActivity's root view in its fullscreen mode. When a visibility change arrives
 * with the value-4 bit clear, it writes the flags 5894 back onto the root view.
 */
package app.pricing.callbacks;

import android.view.View;

import com.welnolia.banjiapp.ui.pricing.GenerateTokenActivity;

public final class GenerateTokenUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final GenerateTokenActivity activity;
    public final View rootView;

    public GenerateTokenUiVisibilityListener(GenerateTokenActivity activity, View rootView) {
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
