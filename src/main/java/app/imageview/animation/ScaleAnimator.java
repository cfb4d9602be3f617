/*
 * Animates zoom around a fixed pivot point. On each animation frame it reads the current x scale
 * from the image matrix and maps the animated value to a target scale through computeMatrixValue.
 * It then post-scales by the ratio between the two, applies the controller's zoom limits and
 * redraws the view.
 */
package app.imageview.animation;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.imageview.ImageZoomController;

public class ScaleAnimator extends ImageAnimatorBase {

    public float pivotX;
    public float pivotY;

    public ScaleAnimator(ImageZoomController attacher, float pivotX, float pivotY) {
        super(attacher);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageZoomController mngr = attacher;
        ImageView imageView = mngr.imageView;
        // With no drawable there is nothing to scale, so the frame is skipped.
        if (imageView.getDrawable() == null) {
            return;
        }
        Matrix m = imageView.getImageMatrix();
        m.getValues(matrixValues);
        float currentScale = matrixValues[Matrix.MSCALE_X];

        Float animatedValue = (Float) animation.getAnimatedValue();
        float animatedScale = mngr.computeMatrixValue(Matrix.MSCALE_X, animatedValue);

        // postScale multiplies the existing scale, so the ratio is applied rather than the target
        // itself. For example, a current scale of 2 and a target of 3 gives 1.5, and 2 × 1.5 = 3.
        float scale = animatedScale / currentScale;
        m.postScale(scale, scale, pivotX, pivotY);
        attacher.applyZoomLimits();
        imageView.invalidate();
    }
}
