/*
 * Listener for contract user events that keeps one string value fixed at construction.
 */
package app.ui.listeners2;

import app.intro.view.ContractUserEventListener;

public final class SaveShareListener implements ContractUserEventListener {

    public final String value;

    public SaveShareListener(String value) {
        this.value = value;
    }

    @Override
    public final void onUserEvent(String name) {
        value.equalsIgnoreCase("saveShareButton");
    }
}
