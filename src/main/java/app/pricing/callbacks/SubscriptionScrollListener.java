/*
 * Loads the next page of subscription history when the user starts scrolling while the list
 * already shows its last item. It reads and resets the activity's isLoading flag, checks
 * hasMorePages and the recycler view's positions, and then calls loadSubscriptions(false).
 */
package app.pricing.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

public class SubscriptionScrollListener extends RecyclerView.OnScrollListener {
    public final MySubscriptionActivity activity;

    public SubscriptionScrollListener(MySubscriptionActivity MySubscriptionActivity) {
        this.activity = MySubscriptionActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only a change to scroll state 1 with no load in progress is considered; other states
        // pass straight through.
        if (newState == 1 && !activity.isLoading) {
            activity.isLoading = true;

            int visibleItemCount = activity.recyclerView.getLayoutManager().getChildCount();
            int totalItemCount = activity.recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItems = ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // The end of the list is reached when the first visible position plus the visible
            // count equals the total, e.g. first 15, 5 visible, 20 items.
            if (activity.hasMorePages && activity.isLoading && (firstVisibleItems + visibleItemCount == totalItemCount)) {
                activity.isLoading = false;
                // Layout is suppressed and the progress view animated in before the request
                // starts, so the list does not re-lay out while more items load.
                activity.recyclerView.suppressLayout(true);
                activity.session.hideViewThenRun(activity.moreProgress, 0, R.anim.enter);
                activity.loadSubscriptions(false);
            } else {
                activity.isLoading = false;
            }
        }
    }
}
