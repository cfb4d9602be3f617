package app.ui.circlemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welnolia.banjiapp.views.CircleMenuView.CircleMenuView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Puts a button's pivot back to saved coordinates once an animation ends, so later transforms use
 * the original pivot rather than the one the animation set.
 */
public class PivotResetListener extends AnimatorListenerAdapter {
    public final FloatingActionButton button;
    public final float pivotX;
    public final float pivotY;

    public PivotResetListener(final CircleMenuView menuView,
                              final FloatingActionButton button,
                              final float pivotX, final float pivotY) {
        this.button = button;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.setPivotX(pivotX);
        button.setPivotY(pivotY);
    }
}
