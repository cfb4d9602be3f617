package app.contract.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.helpers2.AppUtils;

/**
 * Shows a loaded bitmap in the image view and takes the loading spinner off the screen.
 */
public final class BitmapLoadListener implements AppUtils.BitmapCallback {
    public final ImageView imageView;
    public final ProgressBar progressBar;

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // With GONE the progress bar stops taking layout space once the image is set.
        progressBar.setVisibility(View.GONE);
    }

    public BitmapLoadListener(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
}
