/*
 * Click handler that briefly disables the clicked view. It then posts a FilePickClickListener for
 * the audio MIME type onto the Handler returned by TextHelpers.showViewAndNewHandler.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.helpers.TextHelpers;

/**
 * Posts a FilePickClickListener for audio files and imageView 300 ms after the click.
 */
public final class DelayedAudioPickClickListener implements View.OnClickListener {

    public final ArchiveDashboardFragment host;
    public final ImageView imageView;

    @Override
    public final void onClick(View v) {
        host.session.disableClickTemporarily(v);
        // The picker runs 300 ms later through postDelayed, not inside this click, so any later
        // click on the image view happens after this handler returns.
        TextHelpers.showViewAndNewHandler(host.session, v).postDelayed(new FilePickClickListener(host, imageView, "audio/*"), 300L);
    }

    public DelayedAudioPickClickListener(ArchiveDashboardFragment host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }
}
