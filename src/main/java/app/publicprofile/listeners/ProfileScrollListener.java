/*
 * Paging trigger for the public profile's item list. When a drag starts, it checks whether the
 * last loaded row is on screen. If more pages exist, it suppresses layout, animates in the
 * load-more spinner and asks the activity for the next page. The activity's loading flag is set
 * for the length of the check and blocks a second drag from entering at the same time.
 */
package app.publicprofile.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;

public class ProfileScrollListener extends RecyclerView.OnScrollListener {

    public final PublicProfileActivity activity;

    public ProfileScrollListener(PublicProfileActivity activity) {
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
            // End test: the first visible position plus the visible child count equals the item
            // total. With 20 items, 8 rows shown and row 12 first, 12+8=20 starts a load; with row
            // 11 first it does not.
            if (activity.hasMore && activity.loading && childCount + findFirstVisibleItemPosition == itemCount) {
                activity.loading = false;
                activity.recyclerView.suppressLayout(true);
                activity.preferences.hideViewThenRun(activity.loadMoreProgress, 0, R.anim.enter);
                activity.loadProfileItems(false);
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
