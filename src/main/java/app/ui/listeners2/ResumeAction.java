package app.ui.listeners2;

import app.permission.PermissionCallback;

/**
 * Permission callback that starts video capture on the home dashboard once the permission is
 * granted.
 */
public class ResumeAction extends PermissionCallback {
  public final HomeDashboardFragment owner;

    @Override
    public void onGranted() {
        owner.recordVideo();
    }

    public ResumeAction(HomeDashboardFragment owner) {
        super();
        this.owner = owner;
    }
}
