/*
 * Controls elevation during a circle menu button animation. At the start it lifts the pressed
 * button and the effect view one unit above the others and flattens the rest. At the end it
 * restores every button and the effect view to the start elevation and clears the animating flag.
 */
package app.ui.circlemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welnolia.banjiapp.views.CircleMenuView.CircleMenuView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ElevationAnimatorListener extends AnimatorListenerAdapter {
    public final CircleMenuView menuView;
    public final FloatingActionButton button;
    public final float startElevation;

    public ElevationAnimatorListener(final CircleMenuView menuView,
                                     final FloatingActionButton button,
                                     final float startElevation) {
        this.menuView = menuView;
        this.button = button;
        this.startElevation = startElevation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing the flag lets menu clicks start animations again.
        menuView.animating = false;
        for (View b : menuView.buttons) {
            ((FloatingActionButton) b).setCompatElevation(startElevation);
        }
        menuView.effectView.setZ(startElevation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // While set, MenuToggleClickListener ignores clicks, so animations never overlap.
        menuView.animating = true;
        // With a start elevation of 6, the pressed button and effect view rise to 7 and every
        // other button drops to 0, so the effect draws above them.
        button.setCompatElevation(startElevation + 1.0f);
        menuView.effectView.setZ(startElevation + 1.0f);
        for (View b : menuView.buttons) {
            if (b == button)
                continue;
            ((FloatingActionButton) b).setCompatElevation(0);
        }
        // The scale is reset to 1 before the effect is shown, so it does not start from a previous
        // animation's scale.
        menuView.effectView.setScaleX(1);
        menuView.effectView.setScaleY(1);
        menuView.effectView.setVisibility(View.VISIBLE);
    }
}
