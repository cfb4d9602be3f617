/*
 * Drives page-by-page loading for the shared-with-me fragment through the fragment's isLoading
 * flag. A drag sets the flag. A later scroll that reaches the last item while hasMorePages is true
 * clears it, freezes the list layout, shows the more-data progress view and calls loadPage(false).
 * Each drag start therefore permits at most one load.
 */
package app.share.sharedwithme;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
  public final SharedWithMeFragment owner;

  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // A user drag re-arms paging by setting
    // isLoading.
    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      if (!owner.isLoading) {
        owner.isLoading = true;
      }
    }
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    //calling loadmore
    try {

      int visibleItemCount = owner.recyclerView.getLayoutManager().getChildCount();

      int totalItemCount = owner.recyclerView.getLayoutManager().getItemCount();

      int pastVisiblesItems;

      // Casting a linear manager to GridLayoutManager would throw. The catch below prints the
      // exception, and no page loads.
      if (owner.prefs.isGridLayout()) {
        pastVisiblesItems = ((GridLayoutManager) owner.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      } else {
        pastVisiblesItems = ((LinearLayoutManager) owner.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      }

      if (owner.hasMorePages) {
        if (owner.isLoading) {
          // The end is reached when the first visible position plus the attached child count
          // equals the item count. For example, position 15 with 5 children and 20 items loads a
          // page, while 21 items does not.
          if ( (visibleItemCount + pastVisiblesItems) == totalItemCount) {
            owner.isLoading = false;
            owner.recyclerView.suppressLayout(true);
            owner.prefs.hideViewThenRun(owner.moreDataProgress, 0, R.anim.enter);
            owner.loadPage(false);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public PagingScrollListener(SharedWithMeFragment owner) {
    this.owner = owner;
  }
}
