/*
 * Holds the search callback and the response a result list was built from, linking adapter item
 * events to that data.
 */
package app.files.dialog;

import app.files.listeners.GlobalSearchAdapter;
import app.folder.list.FolderListResponse;

public final class SearchResultItemListener implements GlobalSearchAdapter.GlobalSearchCallback {

    public final SearchResponseCallback searchCallback;
    /**
     * The same response object the adapter displays.
     */
    public final FolderListResponse result;

    public SearchResultItemListener(
            SearchResponseCallback callback,
            FolderListResponse result) {
        this.searchCallback = callback;
        this.result = result;
    }


}
