/*
 * When the PDF viewer finishes loading, waits 2000 ms and then runs HideProgressRunnable on the
 * looper of the thread that called loadComplete.
 */
package app.details.listeners;

import android.os.Handler;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class DelayedRefreshCallback implements com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener {
    public final ViewFilesDetailsActivity activity;

    public DelayedRefreshCallback(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadComplete(int index) {
        new Handler().postDelayed(new HideProgressRunnable(activity), 2000L);
    }
}
