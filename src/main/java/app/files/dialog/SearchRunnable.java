package app.files.dialog;

import android.view.View;
import java.util.HashMap;

import app.network.ApiClient;

public final class SearchRunnable implements Runnable {

    public final SearchDialog.SearchTextWatcher owner;
    public final CharSequence text;


    public SearchRunnable(SearchDialog.SearchTextWatcher searchTextWatcher, CharSequence charSequence) {
        this.owner = searchTextWatcher;
        this.text = charSequence;
    }

    @Override
    public final void run() {
        SearchDialog searchDialog = this.owner.dialog;
        String obj = this.text.toString();
        // 0 is View.VISIBLE.
        searchDialog.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("value", obj);
        // The new call cancels and replaces any earlier call on the dialog. The text is sent under the
        // key "value", together with the dialog's query.
        if (searchDialog.searchCall != null) {
            searchDialog.searchCall.cancel();
        }
        searchDialog.searchCall = ApiClient.getService().globalSearch(params, searchDialog.query);
        searchDialog.searchCall.enqueue(new SearchResponseCallback(searchDialog));
    }
}
