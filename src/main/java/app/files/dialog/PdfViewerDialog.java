/*
 * Loads the PDF at uri into a PDFView and reports its page count through callback. onCreate builds
 * a configurator, registers the listeners and calls load. PdfLoadListener reacts to the first
 * drawn layer by passing pdfView.getPageCount() to callback and closing the dialog. The progress
 * indicator is handed to the draw-all, load and error callbacks.
 */
package app.files.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.helpers2.AppUtils;

public class PdfViewerDialog extends androidx.appcompat.app.AppCompatDialog {
    /**
     * Read by fromUri in onCreate, so it must be set before the dialog is shown; the constructor
     * sets it.
     */
    public Uri uri;
    /**
     * Receives the page count from PdfLoadListener.
     */
    public PageCountCallback callback;
    public static final int DEFAULT_PAGE = 0;

    public interface PageCountCallback {
        void onPageCount(int pages);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_view_pdf);
        PDFView pdfView = findViewById(R.id.pdfView);
        CircularProgressIndicator progressBar = findViewById(R.id.mProgressBar);
        // The configurator only collects settings; nothing loads until load() is called at the
        // end.
        PDFView.Configurator configurator = pdfView.fromUri(uri);
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.enableDoubletap(true);
        configurator.defaultPage(0);
        configurator.onDraw(new PdfLoadListener(this, progressBar, pdfView));
        configurator.onDrawAll(new HideProgressCallback(progressBar));
        configurator.onLoad(new ProgressCompleteCallback(this, progressBar, pdfView));
        // Page changes and scrolls go to shared listener instances that are registered for those
        // events.
        configurator.onPageChange(NoopIntListener.INSTANCE);
        configurator.onPageScroll(NoopFloatListener.INSTANCE);
        configurator.onError(new ProgressErrorCallback(this, progressBar));
        configurator.enableAnnotationRendering(false);
        configurator.password(null);
        configurator.scrollHandle(null);
        // This overrides the earlier enableDoubletap, so only false takes effect.
        configurator.enableDoubletap(false);
        configurator.enableAntialiasing(true);
        // Sets a gap of 10 between consecutive pages.
        configurator.spacing(10);
        // Must come last: settings applied after this call would not affect the load.
        configurator.load();
    }

    public PdfViewerDialog(Context activity, AppUtils userSession, Uri uri, PageCountCallback callback) {
        super(activity, R.style.DialogSlideAnim);
        this.uri = uri;
        this.callback = callback;
    }
}
