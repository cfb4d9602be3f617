package app.imageview;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import app.imageview.animation.ScaleAnimator;
import app.imageview.animation.TranslateAnimator;

/**
 * Pinch, drag and double-tap zoom for the preview image it is set on. The double tap is animated
 * by ScaleAnimator and TranslateAnimator, which read computeMatrixValue and applyZoomLimits.
 */
public class ImageZoomController implements View.OnTouchListener {
    public static final float MAX_ZOOM = 4f;
    public ImageView imageView;
    public float baseScale;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ImageZoomController(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                imageView.getImageMatrix().postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyZoomLimits();
                imageView.invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                imageView.getImageMatrix().postTranslate(-distanceX, -distanceY);
                applyZoomLimits();
                imageView.invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float[] values = new float[9];
                imageView.getImageMatrix().getValues(values);
                boolean zoomedIn = values[Matrix.MSCALE_X] > baseScale * 1.01f;
                // Zoomed in: back to the fitted size, centred. Otherwise: twice the fitted size
                // around the tap.
                ValueAnimator scale = ValueAnimator.ofFloat(values[Matrix.MSCALE_X], zoomedIn ? baseScale : baseScale * 2f);
                scale.addUpdateListener(new ScaleAnimator(ImageZoomController.this, e.getX(), e.getY()));
                scale.start();
                if (zoomedIn) {
                    RectF bounds = fittedBounds();
                    ValueAnimator move = ValueAnimator.ofPropertyValuesHolder(
                            PropertyValuesHolder.ofFloat("translateX", values[Matrix.MTRANS_X], bounds.left),
                            PropertyValuesHolder.ofFloat("translateY", values[Matrix.MTRANS_Y], bounds.top));
                    move.addUpdateListener(new TranslateAnimator(ImageZoomController.this));
                    move.start();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (imageView != view) {
            if (((ImageView) view).getDrawable() == null) {
                return false;
            }
            imageView = (ImageView) view;
            // The fitted matrix becomes the starting point, so the image does not jump.
            Matrix start = new Matrix(imageView.getImageMatrix());
            float[] values = new float[9];
            start.getValues(values);
            baseScale = values[Matrix.MSCALE_X];
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(start);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The matrix value an animator should reach for the animated value: a scale is kept between
     * the fitted size and MAX_ZOOM times it, a translation is used as it is.
     */
    public float computeMatrixValue(int index, Float animatedValue) {
        if (index == Matrix.MSCALE_X) {
            return Math.max(baseScale, Math.min(baseScale * MAX_ZOOM, animatedValue));
        }
        return animatedValue;
    }

    /**
     * Keeps the scale between the fitted size and MAX_ZOOM times it, and keeps the image over
     * the view: centred when smaller than the view, its edges at the view's edges otherwise.
     */
    public void applyZoomLimits() {
        Matrix m = imageView.getImageMatrix();
        float[] values = new float[9];
        m.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float target = computeMatrixValue(Matrix.MSCALE_X, scale);
        if (target != scale) {
            m.postScale(target / scale, target / scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        }
        RectF rect = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
        m.mapRect(rect);
        float dx = 0, dy = 0;
        if (rect.width() <= imageView.getWidth()) {
            dx = (imageView.getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < imageView.getWidth()) {
            dx = imageView.getWidth() - rect.right;
        }
        if (rect.height() <= imageView.getHeight()) {
            dy = (imageView.getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < imageView.getHeight()) {
            dy = imageView.getHeight() - rect.bottom;
        }
        m.postTranslate(dx, dy);
    }

    /** Where the image sits at the fitted scale, centred in the view. */
    public RectF fittedBounds() {
        float width = imageView.getDrawable().getIntrinsicWidth() * baseScale;
        float height = imageView.getDrawable().getIntrinsicHeight() * baseScale;
        float left = (imageView.getWidth() - width) / 2f;
        float top = (imageView.getHeight() - height) / 2f;
        return new RectF(left, top, left + width, top + height);
    }
}
