package app.share.sharedwithme;

import app.helpers2.ProfileRequester;

/**
 * Refreshes the activity's list on every result, whatever profileAvailable is.
 */
public final class ShareRefreshListener implements ProfileRequester.ProfileListener {
  public final SharedFolderAdapter.SharedFolderHolder parent;

  @Override
  public final void onResult(boolean profileAvailable) {
    parent.outer.activity.listRefresher.refresh();
  }

  public ShareRefreshListener(SharedFolderAdapter.SharedFolderHolder parent) {
    this.parent = parent;
  }
}
