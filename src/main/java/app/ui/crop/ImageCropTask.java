/*
 * Crops an image off the UI thread for a CropImageView, starting from either an in-memory bitmap
 * or a source Uri. The crop is then scaled and either returned as a bitmap or written to an output
 * Uri. doInBackground packs the outcome or any exception into a CropResult. onPostExecute clears
 * the view's cropTask, resets the view and forwards the Uri, error and sample size to the view's
 * crop listener, which must be a CropImageActivity.
 */
package app.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.welnolia.portal.view.cropper.CropImageActivity;
import com.welnolia.portal.view.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class ImageCropTask extends AsyncTask {
    public final Bitmap bitmap;
    public final Context context;
    public final float[] cropRect;
    /**
     * Weak, so the task does not keep the view alive; onPostExecute skips all view work when it
     * has been collected.
     */
    public final WeakReference<CropImageView> cropViewRef;
    public final int rotationDegrees;
    public final int sampleSize;
    /**
     * Non-null only when the Uri constructor was used; doInBackground chooses between cropFromUri
     * and cropFromBitmap by this field.
     */
    public final Uri sourceUri;
    public final boolean flipHorizontally;
    /**
     * Used only on the Uri path; the bitmap constructor sets both to 0.
     */
    public final int reqWidth;
    public final int reqHeight;
    public final int flipVertically;
    public final int outWidth;
    public final int outHeight;
    public final boolean fixAspectRatio;
    public final boolean keepAspectRatio;
    public final CropImageView.CropOptions cropOptions;
    /**
     * When null, the cropped bitmap is returned in memory; otherwise it is saved here and only the
     * Uri is returned.
     */
    public final Uri outputUri;
    public final Bitmap.CompressFormat compressFormat;
    public final int compressQuality;

    @Override
    public Object doInBackground(Object[] params) {
        CropResult cropResult;
        try {
            // Stays null when the task is cancelled before work starts, so onPostExecute does
            // nothing.
            cropResult = null;
            if (!isCancelled()) {
                final CropUtils.DecodeResult croppedResult;
                if (this.sourceUri != null) {
                    croppedResult = CropUtils.cropFromUri(this.context, this.sourceUri, this.cropRect, this.sampleSize,
                            this.reqWidth, this.reqHeight, this.flipHorizontally, this.rotationDegrees, this.flipVertically,
                            this.outWidth, this.outHeight, this.fixAspectRatio, this.keepAspectRatio);
                } else {
                    if (this.bitmap == null) {
                        // With neither a Uri nor a bitmap, the result has a null bitmap and sample
                        // size 1, and reaches the listener with neither a uri nor an error.
                        return new CropResult((Bitmap) null, 1);
                    }
                    croppedResult = CropUtils.cropFromBitmap(this.bitmap, this.cropRect, this.sampleSize,
                            this.flipHorizontally, this.rotationDegrees, this.flipVertically, this.fixAspectRatio,
                            this.keepAspectRatio);
                }

                // Scales to outWidth by outHeight according to cropOptions; the decode's
                // sampleSize is carried into the result in both branches.
                final Bitmap scaled = CropUtils.scaleBitmap(croppedResult.bitmap, outWidth, outHeight, cropOptions);
                if (this.outputUri == null) {
                    cropResult = new CropResult(scaled, croppedResult.sampleSize);
                } else {
                    CropUtils.saveBitmap(this.context, scaled, this.outputUri, this.compressFormat, this.compressQuality);
                    if (scaled != null) {
                        // Once saved, the scaled pixels are no longer needed because only the Uri
                        // goes back.
                        scaled.recycle();
                    }

                    cropResult = new CropResult(this.outputUri, croppedResult.sampleSize);
                }
            }
        } catch (Exception exception) {
            // Any exception from decoding, cropping, scaling or saving becomes an error result
            // with sampleSize 1.
            cropResult = new CropResult(exception, this.outputUri != null);
        }
        return cropResult;
    }

    @Override
    public void onPostExecute(final Object result) {
        CropResult cropResult = (CropResult) result;
        if (cropResult != null) {
            // Check if the task was canceled
            if (!isCancelled()) {
                CropImageView cropImageView = cropViewRef.get();
                if (cropImageView != null) {
                    // The view's cropTask field is cleared and the view reset before the listener
                    // is told the outcome.
                    cropImageView.cropTask = null;
                    cropImageView.reset();
                    // Check if the crop listener is set
                    CropImageView.CropCompleteListener cropCompleteListener = cropImageView.cropCompleteListener;
                    if (cropCompleteListener != null) {
                        Uri uri = cropResult.uri;
                        Exception error = cropResult.error;
                        cropImageView.getCropPoints();
                        cropImageView.getCropRect();
                        cropImageView.getWholeImageRect();
                        cropImageView.getRotatedDegrees();
                        int sampleSize = cropResult.sampleSize;
                        ((CropImageActivity) cropCompleteListener).onCropResult(uri, error, sampleSize);
                    }
                }
            }

            // No view or listener takes a bitmap result, so its pixels are always freed.
            if (cropResult.bitmap != null) {
                cropResult.bitmap.recycle();
            }
        }
    }

    /**
     * Bitmap constructor: sourceUri is null, so doInBackground takes the cropFromBitmap path, and
     * reqWidth and reqHeight are fixed at 0.
     */
    public ImageCropTask(
            CropImageView cropImageView, Bitmap bitmap, float[] cropRect, int sampleSize, boolean flipHorizontally,
            int rotationDegrees, int flipVertically, int outWidth, int outHeight, boolean fixAspectRatio,
            boolean keepAspectRatio, CropImageView.CropOptions options, Uri outputUri,
            Bitmap.CompressFormat compressFormat, int compressQuality) {
        super();
        this.cropViewRef = new WeakReference<>(cropImageView);
        // The context is read from the view at construction, so doInBackground uses this field and
        // never touches the view.
        this.context = cropImageView.getContext();
        this.bitmap = bitmap;
        this.cropRect = cropRect;
        this.sourceUri = null;
        this.sampleSize = sampleSize;
        this.flipHorizontally = flipHorizontally;
        this.rotationDegrees = rotationDegrees;
        this.flipVertically = flipVertically;
        this.reqWidth = 0;
        this.reqHeight = 0;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.fixAspectRatio = fixAspectRatio;
        this.keepAspectRatio = keepAspectRatio;
        this.cropOptions = options;
        this.outputUri = outputUri;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
    }

    /**
     * Uri constructor: bitmap is null and reqWidth and reqHeight are passed on to cropFromUri.
     */
    public ImageCropTask(
            CropImageView cropImageView, Uri sourceUri, float[] cropRect, int sampleSize, int reqWidth, int reqHeight,
            boolean flipHorizontally, int rotationDegrees, int flipVertically, int outWidth, int outHeight,
            boolean fixAspectRatio, boolean keepAspectRatio, CropImageView.CropOptions options, Uri outputUri,
            Bitmap.CompressFormat compressFormat, int compressQuality) {
        super();
        this.cropViewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        this.bitmap = null;
        this.sourceUri = sourceUri;
        this.cropRect = cropRect;
        this.sampleSize = sampleSize;
        this.flipHorizontally = flipHorizontally;
        this.rotationDegrees = rotationDegrees;
        this.flipVertically = flipVertically;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.fixAspectRatio = fixAspectRatio;
        this.keepAspectRatio = keepAspectRatio;
        this.cropOptions = options;
        this.outputUri = outputUri;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
    }


    /**
     * Outcome of one crop run: each constructor fills at most one of bitmap, uri and error, and
     * onPostExecute hands uri, error and sampleSize to the listener.
     */
    public static final class CropResult {

        public final Bitmap bitmap;

        public final Uri uri;

        public final Exception error;
        public final int sampleSize;

        public CropResult(@Nullable Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        public CropResult(@Nullable Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        /**
         * Error result: bitmap and uri are null and sampleSize is fixed at 1.
         */
        public CropResult(Exception error, boolean isSave) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.sampleSize = 1;
        }
    }
}
