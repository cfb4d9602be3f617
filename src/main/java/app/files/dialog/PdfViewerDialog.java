package app.files.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.helpers2.AppUtils;

/**
 * Loads the PDF at uri, reports its page count through the callback, then closes; see
 * PdfLoadListener.
 */
public class PdfViewerDialog extends j.b.c.q_2 {
    public Uri uri;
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
        // A non-null uri must be set before onCreate runs.
        PDFView.b configurator = pdfView.w(uri);
        configurator.b = true;
        configurator.l = false;
        configurator.c = true;
        configurator.k = 0;
        // The progress bar and the view are handed to the listeners so each outcome can update the
        // bar.
        configurator.d = new PdfLoadListener(this, progressBar, pdfView);
        configurator.e = new HideProgressCallback(progressBar);
        configurator.f = new ProgressCompleteCallback(this, progressBar, pdfView);
        configurator.h = NoopIntListener.INSTANCE;
        configurator.i = NoopFloatListener.INSTANCE;
        configurator.g = new ProgressErrorCallback(this, progressBar);
        configurator.m_3 = false;
        configurator.n = null;
        configurator.o = null;
        // This overrides the earlier assignment to c, so only false takes effect.
        configurator.c = false;
        configurator.p = true;
        configurator.q = 10;
        configurator.a();
    }

    public PdfViewerDialog(Context activity, AppUtils userSession, Uri uri, PageCountCallback callback) {
        super(activity, R.style.DialogSlideAnim);
        this.uri = uri;
        this.callback = callback;
    }
}
