/*
 * Receives a bitmap from AppUtils, shows it in the image view and then hides the progress bar tied
 * to that load.
 */
package app.contract.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.helpers2.AppUtils;

public final class ImageLoadCallback implements AppUtils.BitmapCallback {
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public ImageLoadCallback(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        progressBar.setVisibility(View.GONE);
    }
}
