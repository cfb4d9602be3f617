/*
 * Stores a tag string given at construction and implements ContractUserEventListener to receive
 * user event values.
 */
package app.contract.listeners;

import app.intro.view.ContractUserEventListener;

public final class ShareTagListener implements ContractUserEventListener {
    public final String tag;

    public ShareTagListener(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onUserEvent(String value) {
        tag.equalsIgnoreCase("saveShareButton");
    }
}
