/*
 * Attaches the animation resource given by id, loaded from the view's own context, and then sets
 * the view GONE in the same run.
 */
package app.helpers2;

import android.view.View;
import android.view.animation.AnimationUtils;



public final class HideViewRunnable implements Runnable {
    @Override
    public final void run() {
        view.setAnimation(AnimationUtils.loadAnimation(view.getContext(), animationId));
        view.setVisibility(View.GONE);
    }

    public HideViewRunnable(int animationId, View view) {
        this.animationId = animationId;
        this.view = view;
    }

    public final int animationId;
    public final View view;
}
