/*
 * Loads an image from a Uri for a CropImageView off the UI thread. It decodes the image sampled
 * down to bounds derived from the screen and reads its EXIF orientation from a second stream. It
 * returns a LoadResult with the bitmap, sample size and rotation in degrees, or with the
 * exception. onPostExecute clears the view's loadTask, resets the view and passes a successful
 * result to it. The view's listener, which must be a CropImageActivity, then applies its initial
 * crop window and rotation or reports the error.
 */
package app.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.welnolia.portal.view.cropper.CropImageActivity;
import com.welnolia.portal.view.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class LoadImageTask extends AsyncTask {
    /**
     * Decode bounds: the screen size in pixels, divided by the density when the density is above
     * 1, computed in the constructor.
     */
    public final int maxWidth;
    public final int maxHeight;
    public final Uri sourceUri;
    public final WeakReference<CropImageView> cropViewRef;
    public final Context context;

    @Override
    public Object doInBackground(Object[] params) {
        Object result;
        try {
            result = null;
            if (!this.isCancelled()) {
                CropUtils.DecodeResult decode = CropUtils.decodeSampledBitmap(this.context, this.sourceUri, this.maxWidth, this.maxHeight);
                // A second cancel check after the slow decode skips the EXIF work; the result then
                // stays null and onPostExecute does nothing.
                if (!this.isCancelled()) {
                    Bitmap bitmap = decode.bitmap;
                    ExifInterface exif = null;
                    // A missing or unreadable stream leaves the EXIF data unset
                    try {
                        InputStream stream = this.context.getContentResolver().openInputStream(this.sourceUri);
                        if (stream != null) {
                            try {
                                // The finally block closes the stream even when ExifInterface
                                // throws; a failure to close is ignored.
                                exif = new ExifInterface(stream);
                            } finally {
                                try {
                                    stream.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    CropUtils.RotationResult rotated;
                    if (exif != null) {
                        // A missing tag reads as 1; only the values 3, 6 and 8 map to 180, 90 and
                        // 270 degrees, and every other value gives 0.
                        int orientation = exif.getAttributeInt("Orientation", 1);
                        int degrees = 0;
                        if (orientation == 3) {
                            degrees = 180;
                        } else if (orientation == 6) {
                            degrees = 90;
                        } else if (orientation == 8) {
                            degrees = 270;
                        }
                        rotated = new CropUtils.RotationResult(bitmap, degrees);
                    } else {
                        rotated = new CropUtils.RotationResult(bitmap, 0);
                    }
                    result = new LoadResult(this.sourceUri, rotated.bitmap, decode.sampleSize, rotated.rotation);
                }
            }
        } catch (Exception exception) {
            // Errors become a LoadResult with no bitmap, sampleSize 0 and rotation 0.
            result = new LoadResult(this.sourceUri, exception);
        }
        return result;
    }

    @Override
    public void onPostExecute(final Object obj) {
        LoadResult result = (LoadResult)obj;

        if (result != null) {
            // Set once the view is found, error or not; the bitmap is recycled below only if the
            // task was cancelled or the view was collected, because otherwise it was passed to the
            // view.
            boolean handled = false;

            if (!this.isCancelled()) {
                CropImageView cropImageView = this.cropViewRef.get();

                if (cropImageView != null) {
                    cropImageView.loadTask = null;
                    cropImageView.reset();

                    if (result.error == null) {
                        // The rotation is stored on the view and also passed to handleLoadResult.
                        cropImageView.rotation = result.rotation;
                        cropImageView.handleLoadResult(result.bitmap, 0, result.uri, result.sampleSize, result.rotation);
                    }

                    CropImageView.ImageLoadListener listener = cropImageView.cropListener;
                    if (listener != null) {
                        Exception error = result.error;
                        CropImageActivity activity = (CropImageActivity) listener;
                        if (error == null) {
                            Rect initialCropWindowRect = activity.options.initialCropWindowRect;
                            if (initialCropWindowRect != null) {
                                // Applies the activity's initial crop window only after the image
                                // has been handed to the view.
                                activity.cropImageView.setCropRect(initialCropWindowRect);
                            }
                            int initialRotation = activity.options.initialRotation;
                            // Any value of 0 or more is applied; -1 or below leaves the loaded
                            // rotation as it is.
                            if (initialRotation > -1) {
                                activity.cropImageView.setRotatedDegrees(initialRotation);
                            }
                        } else {
                            // Reports load errors through the same onCropResult path as crop
                            // results, with a null Uri and sample size 1.
                            activity.onCropResult(null, error, 1);
                        }
                    }
                    handled = true;
                }
            }

            if (!handled && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }
    }


    /**
     * Example bounds: a 1080x2340 screen at density 2.625 gives a scale of about 0.381, so
     * maxWidth is 411 and maxHeight is 891 after truncation; at density 1.0 or lower the full
     * pixel size is used.
     */
    public LoadImageTask(CropImageView cropImageView, Uri sourceUri) {
        this.sourceUri = sourceUri;
        this.cropViewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        DisplayMetrics metrics = cropImageView.getResources().getDisplayMetrics();
        float density = metrics.density;
        double scale;
        if (density > 1.0F) {
            scale = 1.0F / density;
        } else {
            scale = 1.0;
        }

        this.maxWidth = (int)(metrics.widthPixels * scale);
        this.maxHeight = (int)(metrics.heightPixels * scale);
    }
    /**
     * Outcome of one load: the success constructor leaves error null, and the error constructor
     * leaves bitmap null with sampleSize and rotation 0; both keep the uri.
     */
    public static final class LoadResult {
        public final Uri uri;
        public final Bitmap bitmap;
        public final int sampleSize;
        public final int rotation;
        public final Exception error;

        public LoadResult(Uri uri, Bitmap bitmap, int sampleSize, int rotation) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.rotation = rotation;
            this.error = null;
        }

        public LoadResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.sampleSize = 0;
            this.rotation = 0;
            this.error = error;
        }
    }
}
