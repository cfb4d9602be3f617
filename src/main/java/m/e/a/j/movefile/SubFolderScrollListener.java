/*
 * Pages the sub-folder list of the move screen, using its own flags in the same way as the
 * main-list pager. A drag sets isSubFolderLoading. A scroll that reaches the end while
 * subFolderHasNextPage holds clears the flag, freezes the list's layout, shows the shared
 * more-data spinner and calls loadSubFolders(false). Each drag therefore permits at most one page
 * request.
 */
package m.e.a.j.movefile;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

public class SubFolderScrollListener extends RecyclerView.OnScrollListener {
    public final MoveFileActivity activity;

    public SubFolderScrollListener(MoveFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = activity.mSubFolderRecyclerView.getLayoutManager().getChildCount();
        int totalItemCount  = activity.mSubFolderRecyclerView.getLayoutManager().getItemCount();
        // This is the first visible position; added to the child count it gives the index just
        // past the last visible row. For example, 8 children from position 12 reach 20, which
        // matches a 20-item list.
        int lastVisibleItem = ((LinearLayoutManager)activity.mSubFolderRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Load the next page once the end of the list is reached
        if (activity.subFolderHasNextPage && activity.isSubFolderLoading && (childCount + lastVisibleItem == totalItemCount)) {
                // Clearing the flag before loading stops later scroll events from sending the same
                // request again until the next drag.
                activity.isSubFolderLoading = false;
                activity.mSubFolderRecyclerView.suppressLayout(true);
                activity.uiHelper.hideViewThenRun(activity.mMoreDataProgress, View.VISIBLE, R.anim.enter);
                activity.loadSubFolders(false);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!activity.isSubFolderLoading) {
                activity.isSubFolderLoading = true;
            }
        }
    }
}
