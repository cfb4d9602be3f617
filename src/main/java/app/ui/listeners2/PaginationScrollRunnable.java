/*
 * Decides, after a scroll delay, whether the next page of files should load. It casts the
 * recycler's layout manager to a GridLayoutManager or a LinearLayoutManager, depending on the
 * session's grid setting. A load starts only when the last item is reached and both loadingMore
 * and requestInFlight are set.
 */
package app.ui.listeners2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnolia.banjiapp.R;

public final class PaginationScrollRunnable implements Runnable {
    public final ScrollDelayListener owner;
    public PaginationScrollRunnable(ScrollDelayListener target) {
        owner = target;
    }
    @Override
    public final void run() {
        // Example: 10 children shown from first visible position 30, with 40 items in total, gives
        // 10 + 30 == 40, so the end is reached. With 41 items it is not.
        boolean shouldTriggerLoad = owner.fragment.session.isGridLayout()
            ? owner.fragment.recyclerView.getLayoutManager().getChildCount() +
              ((GridLayoutManager)
                  owner.fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
              == owner.fragment.recyclerView.getLayoutManager().getItemCount()
              && owner.fragment.loadingMore && owner.fragment.requestInFlight
            : owner.fragment.recyclerView.getLayoutManager().getChildCount() +
              ((LinearLayoutManager)
                  owner.fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
              == owner.fragment.recyclerView.getLayoutManager().getItemCount()
              && owner.fragment.loadingMore && owner.fragment.requestInFlight;
        if (shouldTriggerLoad) {
            // requestInFlight is cleared on both branches, so each run consumes the flag whether
            // or not a load starts.
            owner.fragment.requestInFlight = false;
            // suppressLayout(true) stops the recycler from laying out its children until it is
            // called again with false.
            owner.fragment.recyclerView.suppressLayout(true);
            owner.fragment.session.hideViewThenRun(owner.fragment.moreDataLayout, 0, R.anim.enter);
            owner.fragment.loadFiles(false);
        } else {
            owner.fragment.requestInFlight = false;
        }
    }
}
