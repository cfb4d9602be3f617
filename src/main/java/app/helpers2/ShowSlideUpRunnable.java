package app.helpers2;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.welnolia.banjiapp.R;

import java.util.HashSet;

import app.sdk.ActiveListener;
import app.sdk.AppHost;
import app.sdk.internal.SdkInitializer;

/**
 * Like ShowViewRunnable, but always uses the slide_up_dialog animation.
 */
public final class ShowSlideUpRunnable implements Runnable {
    @Override
    public final void run() {
        View target = this.view;
        // 0 is View.VISIBLE, set before the animation is attached.
        target.setVisibility(0);
        HashSet<ActiveListener> activeListeners = AppHost.activeListeners;
        SdkInitializer.ensureInitialized();
        target.setAnimation(AnimationUtils.loadAnimation(AppHost.applicationContext, R.anim.slide_up_dialog));
    }

    public ShowSlideUpRunnable(View view) {
        this.view = view;
    }

    public final View view;
}
