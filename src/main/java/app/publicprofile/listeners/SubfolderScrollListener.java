/*
 * Paging trigger for the subfolder list, with the same logic as the profile one. When a drag
 * starts and no check is running, it looks at whether more pages exist and the last loaded row is
 * visible. If so, it suppresses layout, animates in the load-more spinner and calls
 * loadFolder(false).
 */
package app.publicprofile.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileSubfolderActivity;

public class SubfolderScrollListener extends RecyclerView.OnScrollListener {

    public final PublicProfileSubfolderActivity activity;

    public SubfolderScrollListener(PublicProfileSubfolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (activity.loading) {
                return;
            }
            activity.loading = true;
            int childCount = activity.recyclerView.getLayoutManager().getChildCount();
            int itemCount = activity.recyclerView.getLayoutManager().getItemCount();
            int findFirstVisibleItemPosition = ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // With 30 items, 10 rows on screen and first visible position 20, 20+10=30 starts a
            // load; with first visible position 19 the sum is 29 and nothing happens.
            if (activity.hasMore && activity.loading && findFirstVisibleItemPosition + childCount == itemCount) {
                activity.loading = false;
                activity.recyclerView.suppressLayout(true);
                activity.preferences.hideViewThenRun(activity.loadMoreProgress, 0, R.anim.enter);
                // false marks this as a follow-on page, unlike the loadFolder(true) call made
                // after a category tap.
                activity.loadFolder(false);
            } else {
                activity.loading = false;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
