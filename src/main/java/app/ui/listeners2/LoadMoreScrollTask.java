/*
 * Runnable built with a ScrollStateListener that decides whether the favourites list has reached
 * its end and, if so, loads the next page. The grid and list layouts use the same test and differ
 * only in which layout manager type is cast to find the first visible item.
 */
package app.ui.listeners2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.functions.layoutManager.BanjiCustomListLayoutManager;

public final class LoadMoreScrollTask implements Runnable {
   public final ScrollStateListener listener;

   public LoadMoreScrollTask(ScrollStateListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      FavoritesFragment host;
      if (listener.host.prefs.isGridLayout()) {
         int childCount = listener.host.recyclerView.getLayoutManager().getChildCount();
         int itemCount = listener.host.recyclerView.getLayoutManager().getItemCount();
         int firstVisible = ((GridLayoutManager) listener.host.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
         host = listener.host;
         // Loading goes on only when more data exists, a load was flagged and the visible rows end
         // at the last item: with 10 items, 4 children and the first visible at 6, 4 + 6 = 10
         // passes. isLoading is cleared on every path.
         if (!host.hasMoreData || !host.isLoading || childCount + firstVisible != itemCount) {
            host.isLoading = false;
            return;
         }
      } else {
         int childCount = listener.host.recyclerView.getLayoutManager().getChildCount();
         int itemCount = listener.host.recyclerView.getLayoutManager().getItemCount();
         int firstVisible = ((BanjiCustomListLayoutManager) listener.host.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
         host = listener.host;
         if (!host.hasMoreData || !host.isLoading || childCount + firstVisible != itemCount) {
            host.isLoading = false;
            return;
         }
      }

      host.isLoading = false;
      // Layout is suppressed and the more-data progress view is run with the enter animation
      // before loadFiles(false) is called.
      host.recyclerView.suppressLayout(true);
      FavoritesFragment fragment = listener.host;
      fragment.prefs.hideViewThenRun(fragment.moreDataProgress, 0, R.anim.enter);
      listener.host.loadFiles(false);
   }
}
