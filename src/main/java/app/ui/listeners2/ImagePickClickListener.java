/*
 * Opens the system picker for an image file from the home dashboard. After briefly disabling and
 * bouncing the tapped view, it builds a GET_CONTENT intent for openable, local-only documents
 * limited to a list of image types. It starts the picker with request code 204, so the fragment's
 * onActivityResult can tell this reply apart, and then clicks the given ImageView.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

public final class ImagePickClickListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;
    public final ImageView imageView;

    public ImagePickClickListener(HomeDashboardFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        HomeDashboardFragment dashboardFragment = fragment;
        dashboardFragment.sessionManager.disableClickTemporarily(view);
        dashboardFragment.sessionManager.bounceViewStrong(view);
        Intent choose = new Intent("android.intent.action.GET_CONTENT");

        // Common image formats appear in both upper and lower case spelling, followed by a series
        // of camera raw types.
        String[] mimeTypes = {"image/JPEG",
                "image/GIF",
                "image/BMP",
                "image/PNG",
                "image/WEBP",
                "image/SVG",
                "image/JPG",
                "image/ICO",
                "image/jpeg",
                "image/gif",
                "image/bmp",
                "image/png",
                "image/WebP",
                "image/svg",
                "image/jpg",
                "image/ico",
                "image/x-sony-arw",
                "image/x-canon-cr2",
                "image/x-canon-crw",
                "image/x-kodak-dcr",
                "image/x-adobe-dng",
                "image/x-epson-erf",
                "image/x-epson-erf",
                "image/kodak-k25",
                "image/x-kodak-kdc",
                "image/x-minolta-mrw",
                "image/x-nikon-nef",
                "image/x-olympus-orf",
                "image/x-pentax-pef",
                "image/x-pentax-pef",
                "image/x-fuji-raf",
                "image/x-panasonic-raw",
                "image/x-sony-sr2",
                "image/x-sony-srf",
                "image/x-panasonic-rw2",
                "image/x-sigma-x3f"};
        choose.setType("*/*");
        choose.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        choose.addCategory("android.intent.category.OPENABLE");
        // LOCAL_ONLY asks the picker to offer only data already on the device, not items that must
        // be downloaded first.
        choose.putExtra("android.intent.extra.LOCAL_ONLY", true);
        dashboardFragment.startActivityForResult(choose, 204);
        imageView.performClick();
    }
}
