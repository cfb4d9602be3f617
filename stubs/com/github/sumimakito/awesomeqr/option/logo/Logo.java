// Stand-in for AwesomeQRCode's Logo option (not served here): a bitmap drawn in the code's middle.
package com.github.sumimakito.awesomeqr.option.logo;

import android.graphics.Bitmap;

public class Logo {
    private Bitmap bitmap;
    private float scale = 0.2f;
    private int borderRadius = 8;
    private int borderWidth = 10;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getScale() {
        return scale;
    }

    /** Logo width as a part of the code's width. */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
}
