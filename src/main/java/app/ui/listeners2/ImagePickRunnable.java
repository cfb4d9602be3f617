/*
 * Opens the system content picker for local images from the archive dashboard, using request code
 * 204 so the fragment can match the result. It then performs a click on the given image view.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.widget.ImageView;

import java.util.Objects;

import androidx.fragment.app.Fragment;

public final class ImagePickRunnable implements Runnable {
    public ImagePickRunnable(ArchiveDashboardFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // ACTION_GET_CONTENT combined with CATEGORY_OPENABLE asks only for items that can be
        // opened as streams.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        String[] mimeTypes =
                new String[]{"image/JPEG", "image/GIF", "image/BMP", "image/PNG", "image/WEBP",
                        "image/SVG", "image/JPG", "image/ICO", "image/jpeg", "image/gif",
                        "image/bmp", "image/png", "image/WebP", "image/svg", "image/jpg",
                        "image/ico", "image/x-sony-arw", "image/x-canon-cr2", "image/x-canon-crw",
                        "image/x-kodak-dcr", "image/x-adobe-dng", "image/x-epson-erf",
                        "image/x-epson-erf", "image/kodak-k25", "image/x-kodak-kdc",
                        "image/x-minolta-mrw", "image/x-nikon-nef", "image/x-olympus-orf",
                        "image/x-pentax-pef", "image/x-pentax-pef", "image/x-fuji-raf",
                        "image/x-panasonic-raw", "image/x-sony-sr2", "image/x-sony-srf",
                        "image/x-panasonic-rw2", "image/x-sigma-x3f"};
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        intent.addCategory("android.intent.category.OPENABLE");
        // EXTRA_LOCAL_ONLY limits the choices to data already stored on the device.
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        fragment.startActivityForResult(intent, 204);
        // Runs right after the picker is launched, before any result comes back.
        imageView.performClick();
    }

    public final ArchiveDashboardFragment fragment;
    public final ImageView imageView;
}
