package app.share.sharedwithme;

import app.helpers2.ProfileRequester;

/**
 * Refreshes the activity's list on every result, whatever profileAvailable is.
 */
public final class ShareRefreshListener implements ProfileRequester.ProfileListener {
  public final SharedFileDetailsCallback.SharedFolderHolder parent;

  @Override
  public final void onResult(boolean profileAvailable) {
    parent.owner.fragment.shareProgress.dismiss();
  }

  public ShareRefreshListener(SharedFileDetailsCallback.SharedFolderHolder parent) {
    this.parent = parent;
  }
}
