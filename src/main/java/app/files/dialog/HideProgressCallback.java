/*
 * PDF draw listener that hides the given progress indicator each time a page layer is drawn. The
 * canvas, page size and page index are ignored.
 */
package app.files.dialog;

import android.graphics.Canvas;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class HideProgressCallback implements OnDrawListener {

    public final CircularProgressIndicator progress;

    public HideProgressCallback(CircularProgressIndicator progress) {
        this.progress = progress;
    }

    @Override
    public final void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int currentPage) {
        progress.setVisibility(View.GONE);
    }
}
