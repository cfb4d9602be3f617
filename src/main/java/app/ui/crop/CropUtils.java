package app.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.welnolia.portal.view.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding, cropping, scaling and saving for the crop tasks. A crop rectangle is
 * {left, top, right, bottom} in pixels of the bitmap loaded with the given sample size.
 */
public final class CropUtils {

    public static final class DecodeResult {
        public final Bitmap bitmap;
        public final int sampleSize;

        public DecodeResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    public static final class RotationResult {
        public final Bitmap bitmap;
        public final int rotation;

        public RotationResult(Bitmap bitmap, int rotation) {
            this.bitmap = bitmap;
            this.rotation = rotation;
        }
    }

    /**
     * Halves the size until the image fits in reqWidth by reqHeight.
     */
    public static DecodeResult decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > reqWidth || options.outHeight / sampleSize > reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + uri);
        }
        return new DecodeResult(bitmap, sampleSize);
    }

    public static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Failed to open image: " + uri);
        }
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }

    /**
     * Decodes the image again at up to reqWidth by reqHeight and crops it there. The crop
     * rectangle already has the wanted aspect ratio, so fixAspectRatio and keepAspectRatio change
     * nothing here.
     */
    public static DecodeResult cropFromUri(Context context, Uri uri, float[] cropRect, int sampleSize, int reqWidth,
                                           int reqHeight, boolean flipHorizontally, int rotationDegrees, int flipVertically,
                                           int outWidth, int outHeight, boolean fixAspectRatio, boolean keepAspectRatio) throws IOException {
        DecodeResult decoded = decodeSampledBitmap(context, uri, reqWidth, reqHeight);
        float scale = sampleSize / (float) decoded.sampleSize;
        float[] rect = new float[4];
        for (int i = 0; i < 4; i++) {
            rect[i] = cropRect[i] * scale;
        }
        return cropFromBitmap(decoded.bitmap, rect, decoded.sampleSize, flipHorizontally, rotationDegrees,
                flipVertically, fixAspectRatio, keepAspectRatio);
    }

    /**
     * Cuts the rectangle out of the bitmap, then rotates it and flips it (flipVertically is 0 for
     * no flip). The result is always a new bitmap, since the crop task recycles it.
     */
    public static DecodeResult cropFromBitmap(Bitmap bitmap, float[] cropRect, int sampleSize, boolean flipHorizontally,
                                              int rotationDegrees, int flipVertically, boolean fixAspectRatio,
                                              boolean keepAspectRatio) {
        int left = Math.max(0, Math.round(cropRect[0]));
        int top = Math.max(0, Math.round(cropRect[1]));
        int right = Math.min(bitmap.getWidth(), Math.round(cropRect[2]));
        int bottom = Math.min(bitmap.getHeight(), Math.round(cropRect[3]));
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically != 0 ? -1 : 1);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top, matrix, true);
        if (cropped == bitmap) {
            cropped = bitmap.copy(bitmap.getConfig(), false);
        }
        return new DecodeResult(cropped, sampleSize);
    }

    /**
     * With RESIZE_INSIDE, a bitmap larger than outWidth by outHeight is scaled down to fit,
     * keeping its aspect ratio. Sizes of 0 leave it as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int outWidth, int outHeight, CropImageView.CropOptions options) {
        if (bitmap == null || options != CropImageView.CropOptions.RESIZE_INSIDE || outWidth <= 0 || outHeight <= 0
                || (bitmap.getWidth() <= outWidth && bitmap.getHeight() <= outHeight)) {
            return bitmap;
        }
        float scale = Math.min(outWidth / (float) bitmap.getWidth(), outHeight / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static void saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws IOException {
        OutputStream stream = context.getContentResolver().openOutputStream(uri);
        if (stream == null) {
            throw new IOException("Failed to open " + uri);
        }
        try {
            if (!bitmap.compress(format, quality, stream)) {
                throw new IOException("Failed to write " + uri);
            }
        } finally {
            stream.close();
        }
    }
}
