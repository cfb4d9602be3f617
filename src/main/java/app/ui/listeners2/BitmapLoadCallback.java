/*
 * Shows a bitmap delivered through AppUtils.BitmapCallback in the given ImageView and hides the
 * paired progress bar.
 */
package app.ui.listeners2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.helpers2.AppUtils;

public final class BitmapLoadCallback implements AppUtils.BitmapCallback {
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public BitmapLoadCallback(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // The bitmap is set exactly as delivered, and the spinner is hidden in the same call.
        imageView.setImageBitmap(bitmap);
        // With GONE the progress bar no longer takes up layout space.
        progressBar.setVisibility(View.GONE);
    }
}
