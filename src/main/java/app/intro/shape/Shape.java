package app.intro.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.intro.target.ViewTarget;

/**
 * The focus cut out of an IntroView's mask around its target, in window coordinates.
 */
public abstract class Shape {

    public final ViewTarget target;
    public final FocusGravity focusGravity;
    public final FocusType focusType;
    public final int padding;

    public Shape(ViewTarget target, FocusGravity focusGravity, FocusType focusType, int padding) {
        this.target = target;
        this.focusGravity = focusGravity;
        this.focusType = focusType;
        this.padding = padding;
    }

    public int getCenterX() {
        return target.getRect().centerX();
    }

    public int getCenterY() {
        return target.getRect().centerY();
    }

    /**
     * Distance from the centre to the top or bottom edge of the focus.
     */
    public abstract int getHeight();

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract boolean contains(float x, float y);

    public Rect getRect() {
        return target.getRect();
    }
}
