package app.ui.listeners2;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.helpers.TextHelpers;

/**
 * Hides the keyboard and then opens the video picker 300 ms later.
 */
public final class DelayedVideoPickClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment fragment;
    public final ImageView image;

    public DelayedVideoPickClickListener(ArchiveDashboardFragment fragment, ImageView image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        fragment.session.disableClickTemporarily(view);

        // The helper is given the session and the clicked view; the 300 ms delay is counted from
        // this post.
        Handler handler = TextHelpers.showViewAndNewHandler(fragment.session, view);
        handler.postDelayed(new FilePickClickListener(fragment, image, "video/*"), 300L);
    }
}
