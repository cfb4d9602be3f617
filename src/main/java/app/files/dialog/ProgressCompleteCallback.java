/*
 * PDF load-complete callback that hides the spinner, then reports the page count to the host's
 * callback and dismisses the host dialog.
 */
package app.files.dialog;

import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressCompleteCallback implements OnLoadCompleteListener {

    public final PdfViewerDialog host;
    public final CircularProgressIndicator progress;
    public final PDFView pdfView;

    public ProgressCompleteCallback(PdfViewerDialog host, CircularProgressIndicator progress, PDFView pdfView) {
        this.host = host;
        this.progress = progress;
        this.pdfView = pdfView;
    }

    @Override
    public final void loadComplete(int loadedPages) {
        PdfViewerDialog dialog = host;
        progress.setVisibility(View.GONE);
        // The count comes from pdfView.getPageCount rather than the loadedPages argument, and it
        // is reported before the dialog is dismissed.
        dialog.callback.onPageCount(pdfView.getPageCount());
        dialog.dismiss();
    }
}
