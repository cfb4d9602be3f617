package app.files.cropper.util;

import android.graphics.Rect;

/**
 * Gives the part of the image that is cropped.
 */
public interface BoundsProvider {
    Rect getImageBounds();
}
