/*
 * Loads the next page of files into the activity's list when a user drag brings the last item on
 * screen. A drag sets the activity's isUserScrolling flag, and the scroll callback clears it when
 * it starts a load, so each drag starts at most one load.
 */
package app.contract.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final UploadContractSubFolderActivity activity;

    public InfiniteScrollListener(UploadContractSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int c = activity.mRecyclerView.getLayoutManager().getChildCount();
        int t = activity.mRecyclerView.getLayoutManager().getItemCount();
        int p = ((LinearLayoutManager) activity.mRecyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        // While hasMoreData is false, no load is started.
        if (!activity.hasMoreData) return;
        if (activity.isUserScrolling) {
            // Visible children plus the first visible position equal the item count only when the
            // last item is showing: 4 children from position 6 of 10 items gives 10.
            if ( (c + p) == t) {
                activity.isUserScrolling = false;
                activity.mRecyclerView.suppressLayout(true);
                activity.session.hideViewThenRun(activity.mMoreDataProgress, View.VISIBLE, R.anim.enter);
                activity.loadFiles(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!activity.isUserScrolling)
                activity.isUserScrolling = true;
        }
    }
}
