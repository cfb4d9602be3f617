package app.ui.listeners2;

import com.ramotion.circlemenu.CircleMenuView;

/**
 * Opens the circle menu with its animation. open does nothing while the menu is open or animating.
 */
public final class CircleMenuOpenRunnable implements Runnable {
    public CircleMenuOpenRunnable(HomeDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CircleMenuView circleMenuView = this.owner.circleMenuView;
        circleMenuView.open(true);

    }

    public final HomeDashboardFragment owner;
}
