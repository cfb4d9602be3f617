/*
 * Opens the system content picker for openable image files on the device, including many raw
 * camera formats, and then clicks imageView straight away without waiting for the pick. The chosen
 * file comes back to the fragment's activity-result handling under request code 204, so that
 * handling has to look for 204.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

public final class MyFolderPickImageClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.disableClickTemporarily(view);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        String[] mimeTypes = {"image/JPEG", "image/GIF", "image/BMP", "image/PNG", "image/WEBP", "image/SVG", "image/JPG",
                "image/ICO", "image/jpeg", "image/gif", "image/bmp", "image/png", "image/WebP", "image/svg",
                "image/jpg", "image/ico", "image/x-sony-arw", "image/x-canon-cr2", "image/x-canon-crw",
                "image/x-kodak-dcr", "image/x-adobe-dng", "image/x-epson-erf", "image/x-epson-erf", "image/kodak-k25",
                "image/x-kodak-kdc", "image/x-minolta-mrw", "image/x-nikon-nef", "image/x-olympus-orf",
                "image/x-pentax-pef", "image/x-pentax-pef", "image/x-fuji-raf", "image/x-panasonic-raw",
                "image/x-sony-sr2", "image/x-sony-srf", "image/x-panasonic-rw2", "image/x-sigma-x3f"};
        // The type is the wildcard so that the MIME_TYPES extra, not setType, decides which files
        // can be picked; the list holds the common types in both upper and lower case.
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        intent.addCategory("android.intent.category.OPENABLE");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        fragment.startActivityForResult(intent, 204);
        imageView.performClick();
    }

    public MyFolderPickImageClickListener(MyFolderFragment myFolderFragment, ImageView imageView) {
        this.fragment = myFolderFragment;
        this.imageView = imageView;
    }
}
