/*
 * Rectangular focus whose drawing, height and hit test all go through getRect, so the padding is
 * applied in one place.
 */
package app.intro.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.intro.target.ViewTarget;

/**
 * The target's bounds grown by the padding on every side.
 */
public class RectShape extends Shape {

    public RectShape(ViewTarget target, FocusGravity focusGravity, FocusType focusType, int padding) {
        super(target, focusGravity, focusType, padding);
    }

    @Override
    public Rect getRect() {
        Rect rect = super.getRect();
        // A negative inset grows the rect: a 100 by 40 target with padding 8 becomes 116 by 56.
        rect.inset(-padding, -padding);
        return rect;
    }

    @Override
    public int getHeight() {
        // Half the padded height, since height is measured from the centre.
        return getRect().height() / 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRect(getRect(), paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Coordinates are truncated to int, and Rect.contains excludes the right and bottom edges.
        return getRect().contains((int) x, (int) y);
    }
}
