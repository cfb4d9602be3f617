package app.helpers2;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.HashSet;

import app.sdk.ActiveListener;
import app.sdk.AppHost;
import app.sdk.internal.SdkInitializer;

/**
 * Puts the given animation on a view and hides it with GONE, freeing its layout space.
 */
public final class HideViewRunnable implements Runnable {
    @Override
    public final void run() {
        int animationId = this.animationId;
        View view = this.view;
        HashSet<ActiveListener> activeListeners = AppHost.activeListeners;
        // Runs before AppHost.applicationContext is read to load the animation; keep this order.
        SdkInitializer.ensureInitialized();
        view.setAnimation(AnimationUtils.loadAnimation(AppHost.applicationContext, animationId));
        view.setVisibility(View.GONE);
    }

    public HideViewRunnable(int animationId, View view) {
        this.animationId = animationId;
        this.view = view;
    }

    public final int animationId;
    public final View view;
}
