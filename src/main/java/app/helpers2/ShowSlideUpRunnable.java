package app.helpers2;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.welnolia.banjiapp.R;



/**
 * Like ShowViewRunnable, but always uses the slide_up_dialog animation.
 */
public final class ShowSlideUpRunnable implements Runnable {
    @Override
    public final void run() {
        View target = this.view;
        // Made visible before the animation is attached.
        target.setVisibility(View.VISIBLE);
        target.setAnimation(AnimationUtils.loadAnimation(target.getContext(), R.anim.slide_up_dialog));
    }

    public ShowSlideUpRunnable(View view) {
        this.view = view;
    }

    public final View view;
}
