/*
 * On the first page layer drawn, this draw callback for the PDF view hides the spinner, reports
 * the document's page count to the viewer dialog's callback and dismisses the dialog.
 */
package app.files.dialog;

import android.graphics.Canvas;
import android.view.View;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Objects;

public final class PdfLoadListener implements com.github.barteksc.pdfviewer.listener.OnDrawListener {
    public final PdfViewerDialog dialog;
    public final CircularProgressIndicator progressBar;
    public final PDFView pdfView;
    /**
     * Set on the first draw, so later onLayerDrawn calls for further layers return at once and the
     * callback fires only once per listener.
     */
    private boolean handled;

    @Override
    public final void onLayerDrawn(Canvas canvas, float xOffset, float yOffset, int pageIndex) {
        if (handled) {
            return;
        }
        handled = true;
        ProgressBar progressBar = this.progressBar;
        Objects.requireNonNull(dialog);
        progressBar.setVisibility(View.GONE);
        // The page count is read from the view at the moment of that first draw.
        dialog.callback.onPageCount(pdfView.getPageCount());
        // The dialog closes right after reporting, so it serves to count pages rather than to stay
        // open for reading.
        dialog.dismiss();
    }

    public PdfLoadListener(PdfViewerDialog dialog, CircularProgressIndicator progressBar, PDFView pdfView) {
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.pdfView = pdfView;
    }
}
