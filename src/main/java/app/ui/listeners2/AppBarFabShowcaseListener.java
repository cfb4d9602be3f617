/*
 * Listener with one shared stateless instance, called with a tab id on each user event; it
 * compares that id with fixed names and changes nothing.
 */
package app.ui.listeners2;

import app.intro.view.ContractUserEventListener;

public final class AppBarFabShowcaseListener implements ContractUserEventListener {
    public static final AppBarFabShowcaseListener INSTANCE = new AppBarFabShowcaseListener();

    @Override
    public final void onUserEvent(String tabId) {
        // The comparison results are not used.
        if (!tabId.equalsIgnoreCase("AppBarFab")) {
            // A null tabId throws NullPointerException on the first comparison.
            tabId.equalsIgnoreCase("fabFolder");
        }
    }
}
