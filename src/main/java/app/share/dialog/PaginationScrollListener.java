/*
 * Drives page loading for the shared-by-me list. A drag arms the fragment's isLoading flag. A
 * scroll that reaches the last item while hasMorePages is set disarms the flag and asks the
 * fragment for the next page. This gives one fetch per drag, although onScrolled fires many times.
 */
package app.share.dialog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

/**
 * Pagination scroll listener for loading more items.
 */
public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final SharedByMeFragment fragment;

    public PaginationScrollListener(SharedByMeFragment main) {
        super();
        this.fragment = main;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!fragment.isLoading) fragment.isLoading = true;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount;
        int totalItemCount;
        int firstVisibleItemPosition;
        try {
            visibleItemCount = fragment.recyclerView.getLayoutManager().getChildCount();
            totalItemCount = fragment.recyclerView.getLayoutManager().getItemCount();
            firstVisibleItemPosition = fragment.userSession.isGridLayout() ? ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Example: 10 children visible from position 30 out of 40 items gives 10 + 30 == 40,
            // so the end is reached; clearing isLoading first blocks repeat fetches until the next
            // drag.
            if (fragment.hasMorePages && fragment.isLoading && (visibleItemCount + firstVisibleItemPosition) == totalItemCount) {
                fragment.isLoading = false;
                // Layout is suppressed and the footer progress is shown while
                // fetchDocuments(false) loads the next page.
                fragment.recyclerView.suppressLayout(true);
                fragment.userSession.hideViewThenRun(fragment.moreDataProgress, View.VISIBLE, R.anim.enter);
                fragment.fetchDocuments(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
