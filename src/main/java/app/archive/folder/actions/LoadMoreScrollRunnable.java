package app.archive.folder.actions;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

/**
 * For loading more data as the current view reaches to the bottom of the list
 */
public final class LoadMoreScrollRunnable implements Runnable
{
    public final ScrollStateListener owner;

    public LoadMoreScrollRunnable(final ScrollStateListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        int childCount;
        int itemCount;
        int firstVisibleItem;
        final ArchiveFolderDetailActivity activity = owner.activity;

        // The layout manager must be a GridLayoutManager whenever isGridLayout() is true, or the
        // cast below throws.
        if(activity.preferences.isGridLayout())
        {
            childCount = owner.activity.mRecyclerView.getLayoutManager().getChildCount();
            itemCount = owner.activity.mRecyclerView.getLayoutManager().getItemCount();
            firstVisibleItem = ((GridLayoutManager)owner.activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // This fires when the last item is on screen: 6 children from first position 14 give
            // 20, matching an item count of 20. isLoading must be true and is cleared in both
            // cases, so a later drag checks again.
            if(activity.hasMoreData && activity.isLoading && (childCount + firstVisibleItem) == itemCount)
            {
                activity.isLoading = false;
                activity.mRecyclerView.suppressLayout(true);
                activity.preferences.hideViewThenRun(activity.mMoreDataProgress, 0, R.anim.enter);
                activity.loadFiles(false);
            }
            else
            {
                activity.isLoading = false;
            }

            return;
        }

        childCount = owner.activity.mRecyclerView.getLayoutManager().getChildCount();
        itemCount = owner.activity.mRecyclerView.getLayoutManager().getItemCount();
        firstVisibleItem = ((LinearLayoutManager)owner.activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if(activity.hasMoreData && activity.isLoading && (childCount + firstVisibleItem) == itemCount)
        {
            activity.isLoading = false;
            activity.mRecyclerView.suppressLayout(true);
            activity.preferences.hideViewThenRun(activity.mMoreDataProgress, 0, R.anim.enter);
            activity.loadFiles(false);
        }
        else
        {
            activity.isLoading = false;
        }
    }
}
