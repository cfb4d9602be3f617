/*
 * Draw listener for the PDF viewer whose layer callback does nothing. The class holds no state, so
 * the static INSTANCE can be shared.
 */
package app.contract.listeners;

import android.graphics.Canvas;

public final class ContractCanvasNoOpListener implements com.github.barteksc.pdfviewer.listener.OnDrawListener {
    public static final ContractCanvasNoOpListener INSTANCE = new ContractCanvasNoOpListener();

    @Override
    public final void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }
}
