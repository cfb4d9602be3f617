/*
 * Delayed check, posted by BinScrollListener, that decides whether to fetch the next bin page. If
 * more pages exist, isLoading is still true and the last item is in view, it clears the flag,
 * suppresses layout, runs the progress view animation and calls loadBin(false). Otherwise it only
 * clears the flag, so a later drag can post a new check.
 */
package app.bin.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.bin.BinActivity;

public final class BinLoadMoreRunnable implements Runnable {
    public final BinScrollListener scrollListener;

    @Override
    public final void run() {
        boolean shouldLoad;
        // Loads the next page only when the last item is visible.
        if (scrollListener.activity.utils.isGridLayout()) {
            int visibleItemCount = scrollListener.activity.mRecyclerView.getLayoutManager().getChildCount();
            int totalItemCount = scrollListener.activity.mRecyclerView.getLayoutManager().getItemCount();
            // The cast follows isGridLayout: the grid branch casts to GridLayoutManager and the
            // list branch to LinearLayoutManager.
            int firstVisibleItemPosition = ((GridLayoutManager) scrollListener.activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            BinActivity binActivity = scrollListener.activity;
            // Example: 8 visible children starting at position 12 give 20; with 20 items in total
            // the end is reached and a page loads, with 21 it does not.
            shouldLoad = binActivity.hasMorePages && binActivity.isLoading && visibleItemCount + firstVisibleItemPosition == totalItemCount;
        } else {
            int visibleItemCount = scrollListener.activity.mRecyclerView.getLayoutManager().getChildCount();
            int totalItemCount = scrollListener.activity.mRecyclerView.getLayoutManager().getItemCount();
            int firstVisibleItemPosition = ((LinearLayoutManager) scrollListener.activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            BinActivity binActivity = scrollListener.activity;
            shouldLoad = binActivity.hasMorePages && binActivity.isLoading && visibleItemCount + firstVisibleItemPosition == totalItemCount;
        }
        if (shouldLoad) {
            BinActivity loadingActivity = scrollListener.activity;
            // Clearing isLoading lets the next drag schedule another check, and
            // suppressLayout(true) stops layout passes while the page loads.
            loadingActivity.isLoading = false;
            loadingActivity.mRecyclerView.suppressLayout(true);
            BinActivity progressActivity = scrollListener.activity;
            progressActivity.utils.hideViewThenRun(progressActivity.mMoreDataProgress, 0, R.anim.enter);
            scrollListener.activity.loadBin(false);
        } else {
            scrollListener.activity.isLoading = false;
        }
    }

    public BinLoadMoreRunnable(BinScrollListener binScrollListener) {
        this.scrollListener = binScrollListener;
    }
}
