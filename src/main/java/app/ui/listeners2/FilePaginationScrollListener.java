/*
 * Loads the next page of MyFolderFragment's file list when scrolling reaches the end.
 * onScrollStateChanged arms the fragment's isLoadingFiles flag when a drag starts, and onScrolled
 * consumes it. This listener therefore requests at most one loadFiles(false) per arming.
 */
package app.ui.listeners2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.functions.layoutManager.BanjiCustomListLayoutManager;

public class FilePaginationScrollListener extends RecyclerView.OnScrollListener {
    public final MyFolderFragment fragment;

    public FilePaginationScrollListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        try {
            int visibleItemCount = fragment.fileRecycler.getLayoutManager().getChildCount();
            int totalItemCount = fragment.fileRecycler.getLayoutManager().getItemCount();
            // Reads the first visible position through the layout manager class that matches
            // preferences.isGridLayout(). A mismatched or missing manager throws, and the catch
            // below absorbs it.
            int pastVisibleItems = fragment.preferences.isGridLayout() ? ((GridLayoutManager) fragment.fileRecycler
                    .getLayoutManager()).findFirstVisibleItemPosition() : ((BanjiCustomListLayoutManager) fragment.fileRecycler
                    .getLayoutManager()).findFirstVisibleItemPosition();
            // The end counts as reached when visible children plus the first visible position
            // equal the item count. For example, 10 visible from position 40 of 50 items gives 50.
            // The flag is cleared first, so further scroll events do not request again.
            if (fragment.hasMoreFiles && fragment.isLoadingFiles && (visibleItemCount + pastVisibleItems) == totalItemCount) {
                fragment.isLoadingFiles = false;
                fragment.categoryRecycler.suppressLayout(true);
                fragment.preferences.hideViewThenRun(fragment.moreDataProgress, 0, R.anim.enter);
                fragment.loadFiles(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !fragment.isLoadingFiles) {
            fragment.isLoadingFiles = true;
        }
    }
}
