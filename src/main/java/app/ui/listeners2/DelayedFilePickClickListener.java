package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.helpers.TextHelpers;

public final class DelayedFilePickClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment fragment;
    public final ImageView image;

    public DelayedFilePickClickListener(ArchiveDashboardFragment fragment, ImageView image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        fragment.session.disableClickTemporarily(view);
        // Hides the keyboard and runs the fade 300 ms later on the view the helper returns.
        TextHelpers.showViewAndNewHandler(fragment.session, view).postDelayed(new FilePickClickListener(fragment, image, "*/*"), 300L);
    }
}
