/*
 * Supplies crop image bounds from the static Edge coordinates, read fresh on each call and
 * truncated to ints. For example, a left edge at 12.8 gives 12.
 */
package app.ui.listeners;

import android.graphics.Rect;

import app.files.cropper.edge.Edge;
import app.files.cropper.util.BoundsProvider;

public final class ImageCropperBoundsProvider implements BoundsProvider {
    public static final ImageCropperBoundsProvider INSTANCE = new ImageCropperBoundsProvider();
    @Override public final Rect getImageBounds() {
        return new Rect((int) Edge.LEFT.coordinate, (int) Edge.TOP.coordinate, (int) Edge.RIGHT.coordinate,
                (int) Edge.BOTTOM.coordinate);
    }
}
