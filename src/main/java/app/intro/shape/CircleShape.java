/*
 * Circular focus for the intro mask: one radius serves drawing, the height reported to callers and
 * the hit test.
 */
package app.intro.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.intro.target.ViewTarget;

/**
 * A circle around the target's centre, reaching past its shorter side by the padding.
 */
public class CircleShape extends Shape {

    public CircleShape(ViewTarget target, FocusGravity focusGravity, FocusType focusType, int padding) {
        super(target, focusGravity, focusType, padding);
    }

    public int getRadius() {
        Rect rect = getRect();
        // Example: a 200 by 120 target with padding 10 gives 120 / 2 + 10 = 70. Integer division
        // drops the half pixel of an odd side.
        return Math.min(rect.width(), rect.height()) / 2 + padding;
    }

    @Override
    public int getHeight() {
        // The radius is already the distance from the centre to the top or bottom.
        return getRadius();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(getCenterX(), getCenterY(), getRadius(), paint);
    }

    @Override
    public boolean contains(float x, float y) {
        float dx = x - getCenterX();
        float dy = y - getCenterY();
        int radius = getRadius();
        // Squared distances avoid a square root, and points exactly on the circle count as inside.
        return dx * dx + dy * dy <= radius * radius;
    }
}
