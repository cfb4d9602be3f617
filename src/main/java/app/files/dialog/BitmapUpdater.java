package app.files.dialog;

import android.view.View;

import app.qr.code.result.BitmapResult;

public final class BitmapUpdater implements Runnable {
    public final BitmapResult result;

    public BitmapUpdater(BitmapResult result) {
        this.result = result;
    }

    /**
     * Publishes the generated bitmap to ShareQrDialog's static fields, hides the progress bar,
     * then saves and shares. It touches views, so it must run on the UI thread.
     */
    @Override
    public final void run() {
        BitmapResult res = this.result;
        ShareQrDialog.qrImageView.setImageBitmap(res.bitmap);
        ShareQrDialog.qrBitmap = res.bitmap;
        ShareQrDialog.progressBar.setVisibility(View.GONE);
        ShareQrDialog.saveAndShareQr(false);
    }
}
