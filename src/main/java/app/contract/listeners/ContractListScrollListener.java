/*
 * Loads the next page of the shared-with-me contract list. A drag sets isRequesting on the
 * activity, and a scroll that lands exactly on the end of the list clears it and calls
 * loadContracts(false). Because the flag is cleared first, each drag can trigger at most one load,
 * and loadingMore must also be true.
 */
package app.contract.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

public class ContractListScrollListener extends RecyclerView.OnScrollListener {
    public final ContractSharedWithMeActivity activity;

    public ContractListScrollListener(ContractSharedWithMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !activity.isRequesting) {
            activity.isRequesting = true;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = activity.mRecyclerView.getLayoutManager().getChildCount();
        int totalItemCount = activity.mRecyclerView.getLayoutManager().getItemCount();
        int firstVisibleItemPosition = ((LinearLayoutManager) activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Example: 10 children shown from position 40 of 50 items gives 10 + 40 = 50, so the load
        // fires. The test uses equality, so it fires only when the sum matches the item count
        // exactly.
        if (activity.loadingMore && activity.isRequesting && (childCount + firstVisibleItemPosition == totalItemCount)) {
            activity.isRequesting = false;
            activity.mRecyclerView.suppressLayout(true);
            activity.session.hideViewThenRun(activity.mMoreDataProgress, 0, R.anim.enter);
            activity.loadContracts(false);
        }
    }
}
