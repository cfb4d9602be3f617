/*
 * Permission callback for the home dashboard that only overrides onGranted, where it starts video
 * recording on the fragment.
 */
package app.ui.listeners2;

import app.permission.PermissionCallback;

public class HomeRecordVideoAction extends PermissionCallback {
  public final HomeDashboardFragment owner;

    @Override
    public void onGranted() {
        owner.recordVideo();
    }

    public HomeRecordVideoAction(HomeDashboardFragment owner) {
        super();
        this.owner = owner;
    }
}
