/*
 * Finishes an image load by placing the ready bitmap in its ImageView and then removing the
 * loading spinner.
 */
package app.contract.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.helpers2.AppUtils;

public final class BitmapLoadCallback implements AppUtils.BitmapCallback {

    public final ImageView imageView;
    public final ProgressBar progressBar;

    public BitmapLoadCallback(final ImageView imageView, final ProgressBar progressBar){
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);

        // GONE rather than INVISIBLE, so the spinner stops taking layout space once the image
        // shows.
        this.progressBar.setVisibility(View.GONE);
    }
}
