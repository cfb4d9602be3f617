/*
 * When run, checks whether the sub-folder activity's list has reached its last item and may start
 * the next page load. Grid and linear layouts take identical steps and differ only in the
 * layout-manager cast used to read the first visible position. A load needs both the activity's
 * loadingMore and requestInFlight flags set.
 */
package app.share.sharedwithme;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnolia.banjiapp.R;

public final class SharedListRefreshRunnable implements Runnable {
  public final SharedListScrollListener scrollListener;

  @Override public final void run() {
    int visibleItemCount;
    int totalItemCount;
    int final_pastVisiblesItems;
    if (scrollListener.activity.prefs.isGridLayout()) {
      visibleItemCount = scrollListener.activity.mRecyclerView.getLayoutManager().getChildCount();
      totalItemCount = scrollListener.activity.mRecyclerView.getLayoutManager().getItemCount();
      final_pastVisiblesItems = ((GridLayoutManager) scrollListener.activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

      if (scrollListener.activity.loadingMore) {
        if (scrollListener.activity.requestInFlight) {
          // Example: first visible position 27 with 3 children and 30 items starts a load. With 31
          // items, only the flag is cleared.
          if ( (visibleItemCount + final_pastVisiblesItems) == totalItemCount) {
            // requestInFlight is cleared here and when the list is not at its end, so a later
            // drag checks again.
            scrollListener.activity.requestInFlight = false;
            // Layout is suppressed and the more-data progress view is animated in before
            // loadFiles(false) is called.
            scrollListener.activity.mRecyclerView.suppressLayout(true);
            scrollListener.activity.prefs.hideViewThenRun(scrollListener.activity.mMoreDataProgress, 0, R.anim.enter);
            scrollListener.activity.loadFiles(false);
          } else {
            scrollListener.activity.requestInFlight = false;
          }
        }
      }
    } else {
      visibleItemCount = scrollListener.activity.mRecyclerView.getLayoutManager().getChildCount();
      totalItemCount = scrollListener.activity.mRecyclerView.getLayoutManager().getItemCount();
      // This cast also succeeds for a GridLayoutManager, which extends LinearLayoutManager. A
      // manager of another type would throw here, because nothing catches it.
      final_pastVisiblesItems = ((LinearLayoutManager) scrollListener.activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

      if (scrollListener.activity.loadingMore) {
        if (scrollListener.activity.requestInFlight) {
          if ( (visibleItemCount + final_pastVisiblesItems) == totalItemCount) {
            scrollListener.activity.requestInFlight = false;
            scrollListener.activity.mRecyclerView.suppressLayout(true);
            scrollListener.activity.prefs.hideViewThenRun(scrollListener.activity.mMoreDataProgress, 0, R.anim.enter);
            scrollListener.activity.loadFiles(false);
          } else {
            scrollListener.activity.requestInFlight = false;
          }
        }
      }
    }
  }

  public SharedListRefreshRunnable(SharedListScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }
}
