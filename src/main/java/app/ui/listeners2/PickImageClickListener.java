/*
 * Opens the system content picker for images from the favorites screen; the result returns to the
 * fragment with request code 204. The type is set to all files and the accepted kinds are narrowed
 * through the MIME_TYPES extra. The picker is limited to openable, local-only content.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

public final class PickImageClickListener
    implements View.OnClickListener {
  public PickImageClickListener(FavoritesFragment fragment, ImageView imageView) {
    this.fragment = fragment;
    this.imageView = imageView;
  }

  public final FavoritesFragment fragment;

  public final ImageView imageView;

  @Override
  public final void onClick(View view) {
    fragment.prefs.disableClickTemporarily(view);
    fragment.prefs.bounceViewStrong(view);
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    // Lists common image types in upper and lower case, plus several raw camera formats; matching
    // against these strings is left to the picker.
    String[] mimeTypes = {"image/JPEG", "image/GIF", "image/BMP", "image/PNG", "image/WEBP", "image/SVG", "image/JPG",
        "image/ICO", "image/jpeg", "image/gif", "image/bmp", "image/png", "image/WebP", "image/svg",
        "image/jpg", "image/ico", "image/x-sony-arw", "image/x-canon-cr2", "image/x-canon-crw",
        "image/x-kodak-dcr", "image/x-adobe-dng", "image/x-epson-erf", "image/x-epson-erf", "image/kodak-k25",
        "image/x-kodak-kdc", "image/x-minolta-mrw", "image/x-nikon-nef", "image/x-olympus-orf",
        "image/x-pentax-pef", "image/x-pentax-pef", "image/x-fuji-raf", "image/x-panasonic-raw",
        "image/x-sony-sr2", "image/x-sony-srf", "image/x-panasonic-rw2", "image/x-sigma-x3f"};
    // The type is a wildcard so that the MIME_TYPES extra decides what is offered; a single
    // concrete type here would limit the choice.
    intent.setType("*/*");
    intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
    intent.addCategory("android.intent.category.OPENABLE");
    intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
    fragment.startActivityForResult(intent, 204);
    // After the picker is launched, the image view's own click handler is also triggered.
    imageView.performClick();
  }
}
