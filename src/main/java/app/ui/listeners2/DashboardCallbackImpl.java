package app.ui.listeners2;

import app.dashboard.adapter.NewsAdapter;

/**
 * Ties NewsAdapter's listener to the home fragment; it declares no methods of its own.
 */
public final class DashboardCallbackImpl implements NewsAdapter.NewsListener {
   public final HomeDashboardFragment fragment;

   public DashboardCallbackImpl(HomeDashboardFragment fragment) {
      this.fragment = fragment;
   }
}
