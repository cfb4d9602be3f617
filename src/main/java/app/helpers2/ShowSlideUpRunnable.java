/*
 * Shows a view and attaches the slide_up_dialog animation, loaded through the view's own context.
 */
package app.helpers2;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.welnolia.banjiapp.R;



public final class ShowSlideUpRunnable implements Runnable {
    @Override
    public final void run() {
        // Made visible before the animation is attached.
        view.setVisibility(View.VISIBLE);
        view.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up_dialog));
    }

    public ShowSlideUpRunnable(View view) {
        this.view = view;
    }

    public final View view;
}
