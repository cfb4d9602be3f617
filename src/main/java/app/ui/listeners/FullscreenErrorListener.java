/*
 * When the PDF viewer reports a load error, dismisses the activity's pdfLoader, so the loading
 * indicator is not left showing after a failed load.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

public final class FullscreenErrorListener implements OnErrorListener {
    public final FullscreenDetailsActivity activity;

    public FullscreenErrorListener(FullscreenDetailsActivity fullscreenDetailsActivity) {
        this.activity = fullscreenDetailsActivity;
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.pdfLoader.dismiss();
    }
}
