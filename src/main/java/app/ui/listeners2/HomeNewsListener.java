/*
 * Passed to NewsAdapter as its listener; it stores only the home dashboard fragment.
 */
package app.ui.listeners2;

import app.dashboard.adapter.NewsAdapter;

public final class HomeNewsListener implements NewsAdapter.NewsListener {
   public final HomeDashboardFragment fragment;

   public HomeNewsListener(HomeDashboardFragment fragment) {
      this.fragment = fragment;
   }
}
