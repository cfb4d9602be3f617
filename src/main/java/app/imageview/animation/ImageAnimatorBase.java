/*
 * Shared base for image-matrix animators: it holds the zoom controller the animator drives and a
 * nine-slot buffer that is reused on each frame to read matrix values.
 */
package app.imageview.animation;

import android.animation.ValueAnimator;

import app.imageview.ImageZoomController;

public abstract class ImageAnimatorBase implements ValueAnimator.AnimatorUpdateListener {

    public ImageZoomController attacher;
    public float[] matrixValues;

    public ImageAnimatorBase(ImageZoomController attacher) {
        this.attacher = attacher;
        this.matrixValues = new float[9];
    }
}
