package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import app.files.search.listener.ContractUserEventListener;

/**
 * Search event listener bound to a fixed text value given at construction.
 */
public final class SearchClickListener implements ContractUserEventListener {
    public final String text;

    @Override
    public final void onSearch(String queryText) {
        String text = this.text;
        int searchCode = ContractAddUserActivity.SEARCH_CODE;
        text.equalsIgnoreCase("searchClick");
    }

    public SearchClickListener(String text) {
        this.text = text;
    }
}
