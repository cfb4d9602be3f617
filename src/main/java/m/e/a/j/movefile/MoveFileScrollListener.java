/*
 * Pages the main list of the move screen. A drag sets the activity's isLoading flag to true. A
 * later scroll that reaches the end of the list, while more pages exist, clears the flag, freezes
 * layout, shows the more-data spinner and calls loadFiles(false). The flag thus allows one page
 * request per drag.
 */
package m.e.a.j.movefile;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

public class MoveFileScrollListener extends RecyclerView.OnScrollListener {
    public final MoveFileActivity activity;

    public MoveFileScrollListener(MoveFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = activity.mRecyclerView.getLayoutManager().getChildCount();
        int totalItemCount  = activity.mRecyclerView.getLayoutManager().getItemCount();
        // Holds the first visible position; adding the child count gives the index just past the
        // last visible row. For example, 10 children from position 40 give 50, which triggers a
        // load when the list has 50 items.
        int lastVisibleItem = ((LinearLayoutManager)activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Load the next page once the end of the list is reached
        if (activity.hasNextPage && activity.isLoading && (childCount + lastVisibleItem == totalItemCount)) {
                // Clearing the flag before loading stops later scroll events from sending the same
                // request until the next drag sets it again.
                activity.isLoading = false;
                activity.mRecyclerView.suppressLayout(true);
                activity.uiHelper.hideViewThenRun(activity.mMoreDataProgress, View.VISIBLE, R.anim.enter);
                activity.loadFiles(false);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!activity.isLoading) {
                activity.isLoading = true;
            }
        }
    }
}
