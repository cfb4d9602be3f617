/*
 * Loads the next page of signed documents when the signing dashboard's list is scrolled to its
 * end. The fragment's isRequestPending flag works as a latch shared with the fragment: a drag sets
 * it, and onScrolled clears it when it starts a load. From this listener, at most one load
 * therefore starts per drag gesture, and only while hasMorePages is true.
 */
package app.ui.listeners2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final BSignDashboardFragment fragment;
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Each drag re-arms isRequestPending so that one
        // more page can load.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // user started dragging
            if (!fragment.isRequestPending) {
                fragment.isRequestPending = true;
            }
        }
    }

    public InfiniteScrollListener(BSignDashboardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisibleItem, totalItemCount, visibleItemCount;
        visibleItemCount = fragment.mRecyclerView.getLayoutManager().getChildCount();
        totalItemCount = fragment.mRecyclerView.getLayoutManager().getItemCount();
        // Despite its name, lastVisibleItem holds the first visible position.
        lastVisibleItem = ((LinearLayoutManager)fragment.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (fragment.hasMorePages && fragment.isRequestPending) {

            // Example: with 10 rows on screen, first visible position 40 and 50 items in total, 10
            // + 40 equals 50, so the last item is showing and a load starts; the sum must match
            // exactly.
            if ((visibleItemCount + lastVisibleItem) == totalItemCount) {
                fragment.isRequestPending = false;
                // While layout is suppressed the list neither lays out nor scrolls, until
                // suppressLayout(false) is called.
                fragment.mRecyclerView.suppressLayout(true);
                fragment.sessionHelper.hideViewThenRun(fragment.mMoreDataProgress, 0, R.anim.enter);
                fragment.loadSignedFiles(false);
            }
        }
    }
}
