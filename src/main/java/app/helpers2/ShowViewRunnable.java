/*
 * Shows a view, then attaches the caller-supplied animation resource. setAnimation only attaches
 * it, so it plays when the view next draws.
 */
package app.helpers2;

import android.view.View;
import android.view.animation.AnimationUtils;



public final class ShowViewRunnable implements Runnable {
    @Override
    public final void run() {
        // The view becomes visible before the animation is attached.
        view.setVisibility(View.VISIBLE);
        view.setAnimation(AnimationUtils.loadAnimation(view.getContext(), animationId));
    }

    public ShowViewRunnable(View view, int animationId) {
        this.view = view;
        this.animationId = animationId;
    }

    public final int animationId;
    public final View view;
}
