/*
 * Loads the next page of MyFolderFragment's folder list when scrolling reaches the end.
 * isLoadingMore works as an armed flag: a drag sets it to true, and reaching the last item clears
 * it before the next page is requested. Within this class, another request therefore needs a new
 * drag first.
 */
package app.ui.listeners2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.functions.layoutManager.BanjiCustomListLayoutManager;

/**
 * Specific implementation of RecyclerView.OnScrollListener used by MyFolderFragment
 */
public class FolderPaginationScrollListener extends RecyclerView.OnScrollListener {

    public final MyFolderFragment host;

    public FolderPaginationScrollListener(MyFolderFragment host) {this.host = host;}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        try {
            int visibleItemCount = host.fileRecycler.getLayoutManager().getChildCount();
            int totalItemCount =
                    host.fileRecycler.getLayoutManager().getItemCount();
            // The layout manager is cast to match the preference: the grid manager when
            // isGridLayout is true, otherwise the custom list manager. A mismatch throws
            // ClassCastException, which the catch below handles.
            int firstVisibleItemPosition =
                    host.preferences.isGridLayout() ? ((GridLayoutManager) host.fileRecycler.getLayoutManager()).findFirstVisibleItemPosition() : ((BanjiCustomListLayoutManager) host.fileRecycler.getLayoutManager()).findFirstVisibleItemPosition();

            if (host.hasMorePages && host.isLoadingMore) {
                // The end counts as reached when the visible rows plus the first visible position
                // equal the item count, for example 10 visible rows from position 40 of 50 items.
                if ((visibleItemCount + firstVisibleItemPosition) == totalItemCount) {
                    host.isLoadingMore = false;
                    // Layout is suppressed before the next page is requested.
                    host.fileRecycler.suppressLayout(true);
                    host.preferences.hideViewThenRun(host.moreDataProgress, 0, R.anim.enter);
                    host.loadFolders(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!host.isLoadingMore)
                host.isLoadingMore = true;
        }
    }
}
