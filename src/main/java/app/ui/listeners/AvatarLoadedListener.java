/*
 * Receives a finished bitmap through the AppUtils.BitmapCallback interface and shows it in the
 * ImageView given at construction, replacing whatever image that view held.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.helpers2.AppUtils;

public final  class AvatarLoadedListener implements AppUtils.BitmapCallback {
    public final ImageView imageView;

    public AvatarLoadedListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
