/*
 * Starts the open or close animation of a circle menu on click, using the matching duration and
 * the supplied listener. The expanded state is not changed here; MenuAnimatorListener flips it
 * when the animation ends.
 */
package app.ui.circlemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welnolia.banjiapp.views.CircleMenuView.CircleMenuView;

public class MenuToggleClickListener implements View.OnClickListener {
    public final CircleMenuView menuView;
    public final AnimatorListenerAdapter animatorListener;

    public MenuToggleClickListener(final CircleMenuView menuView,
                                   final AnimatorListenerAdapter animatorListener) {
        this.menuView = menuView;
        this.animatorListener = animatorListener;
    }

    @Override
    public void onClick(View view) {
        // A click during a running animation is dropped.
        if (menuView.animating)
            return;
        final Animator animator;
        if (menuView.expanded) {
            animator = CircleMenuView.createCloseAnimation(menuView);
        }
        else {
            animator = CircleMenuView.createOpenAnimation(menuView);
        }

        // expanded has not flipped yet, so this is the close duration when closing and the open
        // duration when opening.
        animator.setDuration(menuView.expanded ? menuView.closeDuration : menuView.openDuration);
        // The listener must be the one that updates expanded, or the next click repeats the same
        // direction.
        animator.addListener(animatorListener);
        animator.start();
    }
}
