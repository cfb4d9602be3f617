/*
 * Circle menu event listener that only keeps the home dashboard fragment and overrides none of the
 * listener's callbacks.
 */
package app.ui.listeners2;

import com.ramotion.circlemenu.CircleMenuView;

public class CircleMenuItemHandler extends CircleMenuView.EventListener {
    public CircleMenuItemHandler(HomeDashboardFragment owner) {
        this.owner = owner;
    }

    public final HomeDashboardFragment owner;
}
