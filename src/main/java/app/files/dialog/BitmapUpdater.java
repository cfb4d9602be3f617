/*
 * Runnable that hands a finished QR render to ShareQrDialog's static fields: it shows the bitmap,
 * stores it in qrBitmap, hides the progress bar, then calls saveAndShareQr(false).
 */
package app.files.dialog;

import android.view.View;

import com.github.sumimakito.awesomeqr.RenderResult;

public final class BitmapUpdater implements Runnable {
    public final RenderResult result;

    public BitmapUpdater(RenderResult result) {
        this.result = result;
    }

    @Override
    public final void run() {
        ShareQrDialog.qrImageView.setImageBitmap(result.getBitmap());
        ShareQrDialog.qrBitmap = result.getBitmap();
        ShareQrDialog.progressBar.setVisibility(View.GONE);
        ShareQrDialog.saveAndShareQr(false);
    }
}
