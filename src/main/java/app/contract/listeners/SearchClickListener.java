/*
 * Implements ContractUserEventListener with a text fixed at construction. onUserEvent does not use
 * its queryText argument.
 */
package app.contract.listeners;

import app.intro.view.ContractUserEventListener;

public final class SearchClickListener implements ContractUserEventListener {
    public final String text;

    @Override
    public final void onUserEvent(String queryText) {
        text.equalsIgnoreCase("searchClick");
    }

    public SearchClickListener(String text) {
        this.text = text;
    }
}
