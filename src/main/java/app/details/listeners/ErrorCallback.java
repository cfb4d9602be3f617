/*
 * PDF viewer error handler: it ignores the Throwable and only hides the activity's progress, so
 * the error is neither shown nor logged here.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class ErrorCallback implements com.github.barteksc.pdfviewer.listener.OnErrorListener {
    public final ViewFilesDetailsActivity activity;

    public ErrorCallback(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable t) {
        activity.hideProgress();
    }
}
