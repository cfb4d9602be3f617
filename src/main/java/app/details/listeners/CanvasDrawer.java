/*
 * Supplies one shared, stateless PDF viewer draw listener whose onLayerDrawn leaves each page
 * canvas unchanged, so no overlay is added.
 */
package app.details.listeners;

import android.graphics.Canvas;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class CanvasDrawer implements com.github.barteksc.pdfviewer.listener.OnDrawListener {
    public static final CanvasDrawer INSTANCE = new CanvasDrawer();

    @Override
    public final void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int index) {
    }
}
