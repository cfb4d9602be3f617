package app.share.dialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

/**
 * Runnable class that checks scroll position and loads more content when near the end.
 * This class implements the logic to detect when a user has scrolled to the bottom of
 * the list and triggers the loading of additional folder contents.
 */
public final class LoadMoreRunnable implements Runnable {
    /** Reference to the parent InfiniteScrollListener */
    public final InfiniteScrollListener scrollListener;

    /**
     * Creates a new LoadMoreRunnable that will operate on the given scroll listener's activity.
     *
     * @param scrollListener The scroll listener that contains the reference to the activity
     */
    public LoadMoreRunnable(InfiniteScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Checks if the user has scrolled to the bottom of the list and loads more content if needed.
     *
     * This method:
     * 1. Determines the current layout type (grid or linear)
     * 2. Gets the total number of items, number of visible items, and scroll position
     * 3. Checks if the user has reached the end of the list
     * 4. If conditions are met, prepares the UI and triggers loading of more data
     */
    @Override
    public final void run() {
        // The end is reached when first visible position plus child count equals the item count.
        // For example, 20 items with first visible 14 and 6 children gives 14 + 6 = 20.
        int visibleItemCount;
        int totalItemCount;
        int pastVisibleItems;
        
        // Handle grid layout
        if (this.scrollListener.activity.prefs.isGridLayout()) {
            // getChildCount counts laid-out children, including partly visible ones at either
            // edge.
            visibleItemCount = this.scrollListener.activity.mRecyclerView.getLayoutManager().getChildCount();
            totalItemCount = this.scrollListener.activity.mRecyclerView.getLayoutManager().getItemCount();
            // The cast must match the layout mode: GridLayoutManager when isGridLayout is true,
            // LinearLayoutManager otherwise.
            pastVisibleItems = ((GridLayoutManager) this.scrollListener.activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            
            // Check if we've scrolled to the bottom
            if (this.scrollListener.activity.isPaging && this.scrollListener.activity.isLoading && (visibleItemCount + pastVisibleItems == totalItemCount)) {
                // Needs both isPaging and a still-set isLoading. Clearing the flag first keeps
                // this check from firing again for the same page.
                this.scrollListener.activity.isLoading = false;
                // Layout is frozen before the progress view is shown and the next page is
                // requested.
                this.scrollListener.activity.mRecyclerView.suppressLayout(true);
                this.scrollListener.activity.prefs.hideViewThenRun(this.scrollListener.activity.mMoreDataProgress, 0, R.anim.enter);
                // false is passed on every load-more call from this runnable.
                this.scrollListener.activity.loadData(false);
            } else {
                this.scrollListener.activity.isLoading = false;
            }
        } else {
            // Handle linear layout
            visibleItemCount = this.scrollListener.activity.mRecyclerView.getLayoutManager().getChildCount();
            totalItemCount = this.scrollListener.activity.mRecyclerView.getLayoutManager().getItemCount();
            pastVisibleItems = ((LinearLayoutManager) this.scrollListener.activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            
            // Check if we've scrolled to the bottom
            if (this.scrollListener.activity.isPaging && this.scrollListener.activity.isLoading && (visibleItemCount + pastVisibleItems == totalItemCount)) {
                this.scrollListener.activity.isLoading = false;
                this.scrollListener.activity.mRecyclerView.suppressLayout(true);
                this.scrollListener.activity.prefs.hideViewThenRun(this.scrollListener.activity.mMoreDataProgress, 0, R.anim.enter);
                this.scrollListener.activity.loadData(false);
            } else {
                this.scrollListener.activity.isLoading = false;
            }
        }
    }
}
