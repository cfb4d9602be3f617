/*
 * Animates panning of the image. On each frame it maps the animated "translateX" and "translateY"
 * values to target translations through computeMatrixValue. It then post-translates the image
 * matrix by the difference from the current translation and redraws the view, without checking
 * zoom limits.
 */
package app.imageview.animation;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.imageview.ImageZoomController;

public class TranslateAnimator extends ImageAnimatorBase {

    public TranslateAnimator(ImageZoomController attacher) {
        super(attacher);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageZoomController mngr = attacher;
        ImageView imageView = mngr.imageView;
        Matrix m = imageView.getImageMatrix();
        m.getValues(matrixValues);

        float deltaX = mngr.computeMatrixValue(Matrix.MTRANS_X, (Float) animation.getAnimatedValue("translateX"));
        float deltaY = mngr.computeMatrixValue(Matrix.MTRANS_Y, (Float) animation.getAnimatedValue("translateY"));

        // postTranslate adds to the current offset, so the current translation is subtracted
        // first. For example, a current x of 10 and a target of 25 moves the image by 15.
        deltaX -= matrixValues[Matrix.MTRANS_X];
        deltaY -= matrixValues[Matrix.MTRANS_Y];

        m.postTranslate(deltaX, deltaY);
        imageView.invalidate();
    }
}
