package app.ui.listeners2;

import com.welnolia.banjiapp.views.CircleMenuView.CircleMenuView;

/**
 * Closes the circle menu by clicking its center, but only when it is open and not animating, so a
 * closed or moving menu is never clicked.
 */
public final class CircleMenuOpenRunnable implements Runnable {
    public CircleMenuOpenRunnable(HomeDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CircleMenuView circleMenuView = this.owner.circleMenuView;
        if (!circleMenuView.animating && circleMenuView.opened) {
            circleMenuView.centerView.performClick();
        }

    }

    public final HomeDashboardFragment owner;
}
