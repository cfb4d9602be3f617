/*
 * Loads more log entries when the user starts dragging while the list's last item is visible. It
 * reads and writes LogActivity's isLoading and hasMore flags, its RecyclerView and its progress
 * view directly.
 */
package app.dashboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.LogActivity;

public class LogScrollListener extends RecyclerView.OnScrollListener {
    public final LogActivity activity;

    public LogScrollListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // isLoading is cleared again in both branches before this method returns.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !activity.isLoading) {
            activity.isLoading = true;

            int visibleItemCount = activity.mRecyclerView.getLayoutManager().getChildCount();
            int totalItemCount = activity.mRecyclerView.getLayoutManager().getItemCount();
            // The cast needs a LinearLayoutManager, or it throws ClassCastException.
            int firstVisibleItemPos = ((LinearLayoutManager) activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // With 10 children visible starting at position 40 out of 50 items, 10 + 40 == 50, so
            // the next batch loads if hasMore is set.
            if (activity.hasMore && activity.isLoading && (visibleItemCount + firstVisibleItemPos) == totalItemCount) {
                activity.isLoading = false;
                // Layout stays frozen until suppressLayout(false) is called on this RecyclerView.
                activity.mRecyclerView.suppressLayout(true);
                activity.session.hideViewThenRun(activity.mMoreDataProgress, View.VISIBLE, R.anim.enter);
                activity.loadLogs(false);
            } else {
                activity.isLoading = false;
            }
        }
    }
}
