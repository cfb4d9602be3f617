package app.share.sharedwithme;

import app.helpers2.ProfileRequester;

/**
 * Dismisses the fragment's share progress on every result, whatever profileAvailable is.
 */
public final class ProgressHideListener implements ProfileRequester.ProfileListener {
  public final SharedFileDetailsCallback.SharedFolderHolder parent;

  @Override
  public final void onResult(boolean profileAvailable) {
    parent.owner.fragment.shareProgress.dismiss();
  }

  public ProgressHideListener(SharedFileDetailsCallback.SharedFolderHolder parent) {
    this.parent = parent;
  }
}
