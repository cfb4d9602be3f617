package app.ui.listeners2;

import app.intro.view.ContractUserEventListener;

/**
 * Stateless shared instance.
 */
public final class AppBarFabListener2 implements ContractUserEventListener {
    public static final AppBarFabListener2 INSTANCE = new AppBarFabListener2();

    @Override
    public final void onUserEvent(String tabId) {
        // The comparison results are not used.
        if (!tabId.equalsIgnoreCase("AppBarFab")) {
            // A null tabId throws NullPointerException at the first comparison.
            tabId.equalsIgnoreCase("fabFolder");
        }
    }
}
