/*
 * PDF load-error callback that hides the spinner and dismisses the host dialog. It then reports a
 * page count of 1, so the callback receives a count even when loading fails.
 */
package app.files.dialog;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressErrorCallback implements OnErrorListener {

    public final PdfViewerDialog host;
    public final CircularProgressIndicator progress;

    public ProgressErrorCallback(PdfViewerDialog host, CircularProgressIndicator progress) {
        this.host = host;
        this.progress = progress;
    }

    @Override
    public final void onError(Throwable throwable) {
        PdfViewerDialog dialog = host;
        progress.setVisibility(View.GONE);
        // Unlike the load-complete path, here the dialog is dismissed before the count is
        // reported.
        dialog.dismiss();
        dialog.callback.onPageCount(1);
    }
}
