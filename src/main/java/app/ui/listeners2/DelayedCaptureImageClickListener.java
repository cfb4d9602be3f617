/*
 * Click handler on the archive dashboard that blocks repeat clicks, then, after a 300 ms delay on
 * the Handler from TextHelpers.showViewAndNewHandler, runs CameraPermissionRunnable with the menu
 * image view.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.helpers.TextHelpers;

public final class DelayedCaptureImageClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment owner;
    public final ImageView imageView;

    public DelayedCaptureImageClickListener(ArchiveDashboardFragment owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(final View v) {
        ArchiveDashboardFragment fragment = owner;
        ImageView imgMenu = imageView;
        fragment.session.disableClickTemporarily(v);
        TextHelpers.showViewAndNewHandler(fragment.session, v).postDelayed(new CameraPermissionRunnable(fragment, imgMenu), 300L);
    }
}
