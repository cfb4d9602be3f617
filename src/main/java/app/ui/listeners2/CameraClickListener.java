/*
 * Handles a click on the archive camera control. It briefly blocks further clicks, bounces the
 * view, forwards a click to the trigger image and then asks for the camera permission.
 */
package app.ui.listeners2;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

public final class CameraClickListener implements View.OnClickListener {

    public final ArchiveDashboardFragment host;
    public final ImageView trigger;

    public CameraClickListener(ArchiveDashboardFragment host, ImageView trigger) {
        this.host = host;
        this.trigger = trigger;
    }

    @Override
    public final void onClick(View v) {
        host.session.disableClickTemporarily(v);
        host.session.bounceViewStrong(v);
        // performClick runs the trigger image's own click listener at once, before the permission
        // request starts.
        trigger.performClick();
        String permission = Manifest.permission.CAMERA;
        // The permission result goes to ArchiveRecordVideoAction.
        PermissionRequester.request(host.getActivity(), permission, null, new ArchiveRecordVideoAction(host));
    }
}
