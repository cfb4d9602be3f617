/*
 * Loads an image, shows it with a movable, resizable crop window and saves the cropped part.
 * setImageUriAsync runs a LoadImageTask. handleLoadResult then stores the bitmap and sample size
 * and calls setRotatedDegrees, which rotates the bitmap and places the initial window. The window
 * lives in the Edge enum constants, in pixels of the displayed bitmap. Because enum constants are
 * singletons, every CropImageView shares one window. Drawing maps the window to the screen through
 * the ImageView's matrix, and touches map back through its inverse. saveCroppedImageAsync hands
 * the bitmap and the window corners to ImageCropTask.
 */
package com.welnolia.portal.view.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.files.cropper.edge.Edge;
import app.ui.crop.ImageCropTask;
import app.ui.crop.LoadImageTask;

/**
 * Shows an image with a crop window over it. Dragging inside the window moves it; dragging from
 * its bottom-right corner resizes it, keeping the aspect ratio when fixAspectRatio is set. The
 * window is kept in Edge, in pixels of the bitmap shown.
 */
public class CropImageView extends FrameLayout {

    /**
     * ON is the only value, so a null field means no guidelines are drawn.
     */
    public enum Guidelines {
        ON
    }

    /**
     * How the cropped image is fitted to the requested size.
     */
    public enum CropOptions {
        RESIZE_INSIDE
    }

    /**
     * The screen told when an image has loaded.
     */
    public interface ImageLoadListener {
    }

    /**
     * The screen told when a crop has finished.
     */
    public interface CropCompleteListener {
    }

    /**
     * Holds a finished crop: the output Uri, any error, and the sample size the bitmap was loaded
     * at.
     */
    public static class CropResult {
        public final Uri uri;
        public final Exception error;
        public final int sampleSize;

        public CropResult(Uri uri, Exception error, int sampleSize) {
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }
    }

    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final Paint maskPaint = new Paint();
    public final Paint borderPaint = new Paint();
    /**
     * A 24 dp touch radius around the bottom-right corner that starts a resize; mapped into bitmap
     * pixels, it is also the smallest window side.
     */
    public final float cornerSize;

    public Bitmap bitmap;
    public Uri imageUri;
    /**
     * The factor by which the shown bitmap is smaller than the file; getWholeImageRect multiplies
     * it back.
     */
    public int sampleSize = 1;
    public int rotation;
    public LoadImageTask loadTask;
    public ImageCropTask cropTask;
    public ImageLoadListener cropListener;
    public CropCompleteListener cropCompleteListener;
    public Guidelines guidelines;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;

    /**
     * Decided on ACTION_DOWN and kept for the rest of the gesture.
     */
    public boolean resizing;
    /**
     * The previous touch point in bitmap pixels, used to compute each move step.
     */
    public float lastX;
    public float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        cornerSize = 24 * getResources().getDisplayMetrics().density;
    }

    public void setImageUriAsync(Uri uri) {
        // loadTask is assigned before reset, so the progress bar shows during the load.
        loadTask = new LoadImageTask(this, uri);
        reset();
        loadTask.execute();
    }

    /**
     * The progress bar shows while a load or crop task runs.
     */
    public void reset() {
        // The bar is visible while either task field is non-null.
        progressBar.setVisibility(loadTask != null || cropTask != null ? VISIBLE : GONE);
    }

    /**
     * Shows the loaded bitmap turned by the given degrees, with the crop window over it.
     */
    public void handleLoadResult(Bitmap bitmap, int imageResource, Uri uri, int sampleSize, int rotation) {
        this.imageUri = uri;
        this.sampleSize = sampleSize;
        // rotation is zeroed because the newly loaded bitmap is unrotated, so setRotatedDegrees
        // turns it by the full amount.
        this.rotation = 0;
        this.bitmap = bitmap;
        setRotatedDegrees(rotation);
    }

    public void setRotatedDegrees(int degrees) {
        if (bitmap == null) {
            return;
        }
        if (degrees != rotation) {
            Matrix matrix = new Matrix();
            // The turn is relative to the current rotation; for example, going from 90 to 180
            // rotates by 90 more.
            matrix.postRotate(degrees - rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            rotation = degrees;
        }
        imageView.setImageBitmap(bitmap);
        // The window starts centred, at 80% of the image, with the aspect ratio when fixed.
        float width = bitmap.getWidth() * 0.8f;
        float height = bitmap.getHeight() * 0.8f;
        if (fixAspectRatio) {
            // Example: a 1000x600 bitmap at a 1:1 ratio gives width min(800, 480) = 480 and height
            // 480, placed at left 260 and top 60.
            width = Math.min(width, height * aspectRatioX / aspectRatioY);
            height = width * aspectRatioY / aspectRatioX;
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        setWindow(left, top, left + width, top + height);
    }

    public int getRotatedDegrees() {
        return rotation;
    }

    public void setCropRect(Rect rect) {
        if (bitmap == null) {
            return;
        }
        // The rect is clamped to the bitmap's bounds; left must still be less than right for the
        // window to make sense.
        setWindow(Math.max(0, rect.left), Math.max(0, rect.top), Math.min(bitmap.getWidth(), rect.right),
                Math.min(bitmap.getHeight(), rect.bottom));
    }

    public Rect getCropRect() {
        // Each edge is rounded to the nearest whole bitmap pixel.
        return new Rect(Math.round(Edge.LEFT.coordinate), Math.round(Edge.TOP.coordinate),
                Math.round(Edge.RIGHT.coordinate), Math.round(Edge.BOTTOM.coordinate));
    }

    /**
     * The window's top-left and bottom-right corners: {left, top, right, bottom}.
     */
    public float[] getCropPoints() {
        return new float[]{Edge.LEFT.coordinate, Edge.TOP.coordinate, Edge.RIGHT.coordinate, Edge.BOTTOM.coordinate};
    }

    /**
     * The whole image in pixels of the file, before sampling.
     */
    public Rect getWholeImageRect() {
        // Example: a 500x400 bitmap loaded with sampleSize 4 gives 2000x1600.
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth() * sampleSize, bitmap.getHeight() * sampleSize);
    }

    /**
     * Crops the window out of the bitmap shown, scales it to fit reqWidth by reqHeight, and saves
     * it to outputUri; the CropImageActivity listening gets the result.
     */
    public void saveCroppedImageAsync(Uri outputUri, Bitmap.CompressFormat format, int quality, int reqWidth, int reqHeight) {
        // The corner points are in pixels of the shown bitmap, and sampleSize goes along with
        // them; RESIZE_INSIDE fits the output within reqWidth by reqHeight.
        cropTask = new ImageCropTask(this, bitmap, getCropPoints(), sampleSize, false, 0, 0, reqWidth, reqHeight,
                fixAspectRatio, true, CropOptions.RESIZE_INSIDE, outputUri, format, quality);
        reset();
        cropTask.execute();
    }

    public void setWindow(float left, float top, float right, float bottom) {
        // These are static enum fields, so this window is shared by every CropImageView in the
        // process.
        Edge.LEFT.coordinate = left;
        Edge.TOP.coordinate = top;
        Edge.RIGHT.coordinate = right;
        Edge.BOTTOM.coordinate = bottom;
        invalidate();
    }

    /**
     * The window in view pixels.
     */
    public RectF getWindowOnScreen() {
        RectF window = new RectF(Edge.LEFT.coordinate, Edge.TOP.coordinate, Edge.RIGHT.coordinate, Edge.BOTTOM.coordinate);
        // The FIT_CENTER image matrix turns bitmap pixels into view pixels.
        imageView.getImageMatrix().mapRect(window);
        return window;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF window = getWindowOnScreen();
        // Four non-overlapping strips dim everything outside the window.
        canvas.drawRect(0, 0, getWidth(), window.top, maskPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, maskPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, maskPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(window, borderPaint);
        if (guidelines == Guidelines.ON) {
            // Lines at the thirds of the window.
            for (int i = 1; i < 3; i++) {
                // Example: a window with left 100 and width 300 gets lines at x 200 and 300.
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, borderPaint);
                canvas.drawLine(window.left, y, window.right, y, borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Touches are turned into bitmap pixels through the image view's matrix.
        Matrix toBitmap = new Matrix();
        // The inverse matrix turns view coordinates back into bitmap pixels.
        imageView.getImageMatrix().invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        float x = point[0];
        float y = point[1];
        float left = Edge.LEFT.coordinate;
        float top = Edge.TOP.coordinate;
        float right = Edge.RIGHT.coordinate;
        float bottom = Edge.BOTTOM.coordinate;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RectF window = getWindowOnScreen();
                // A resize starts only when the touch lies within cornerSize of the on-screen
                // bottom-right corner on both axes.
                resizing = Math.abs(event.getX() - window.right) < cornerSize && Math.abs(event.getY() - window.bottom) < cornerSize;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    // mapRadius turns the screen corner size into bitmap pixels to use as the
                    // minimum side.
                    float minSize = toBitmap.mapRadius(cornerSize);
                    // The finger is clamped to the bitmap's right edge. Example: left 100, x 900,
                    // bitmap width 800 gives width 700.
                    float width = Math.max(minSize, Math.min(x, bitmap.getWidth()) - left);
                    float height = Math.max(minSize, Math.min(y, bitmap.getHeight()) - top);
                    if (fixAspectRatio) {
                        // With a fixed ratio, the width is capped so the height fits above the
                        // bitmap bottom. Example: top 500, height 600, ratio 1:1 caps the width at
                        // 100.
                        width = Math.min(width, (bitmap.getHeight() - top) * aspectRatioX / aspectRatioY);
                        height = width * aspectRatioY / aspectRatioX;
                    }
                    setWindow(left, top, left + width, top + height);
                } else {
                    // dx is clamped so the window stays inside the bitmap. Example: left 20, right
                    // 780, width 800 keeps dx between -20 and 20.
                    float dx = Math.max(-left, Math.min(x - lastX, bitmap.getWidth() - right));
                    float dy = Math.max(-top, Math.min(y - lastY, bitmap.getHeight() - bottom));
                    setWindow(left + dx, top + dy, right + dx, bottom + dy);
                }
                // Storing the point after each move makes every move step incremental.
                lastX = x;
                lastY = y;
                return true;
            // Other actions are still consumed, so the view keeps receiving the rest of the
            // gesture.
            default:
                return true;
        }
    }
}
