/*
 * Decodes one QR code with zxing and reports the outcome to the callback, from whatever thread
 * runs it. The constructor used picks the input: a non-null imgPath means a picture file,
 * otherwise an NV21 camera frame. Either way run builds a LuminanceSource, binarizes it with
 * HybridBinarizer and decodes with QRCodeReader. Each run ends in exactly one call to
 * decodeSucceed or decodeFail. Pictures go through decodeSampledBitmap, which reads the file
 * twice: once for its bounds, then for pixels at a reduced size.
 */
package com.welnolia.banjiapp.views.qrcodescanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Reads one QR code with zxing, either from an image file (a picked picture) or from one camera
 * preview frame in NV21, and reports the result to the callback.
 */
public final class DecodeImageThread implements Runnable {

    /**
     * Pictures are decoded scaled down by powers of two until both sides are at most this size.
     */
    public static final int MAX_PICTURE_PIXEL = 1024;

    /**
     * run tests this field to choose the input; the frame constructor sets it to null.
     */
    public final String imgPath;
    public final byte[] data;
    public final int width;
    public final int height;
    public final DecodeImageCallback callback;

    /**
     * In the picture form, data, width and height are placeholders that run never reads.
     */
    public DecodeImageThread(String imgPath, DecodeImageCallback callback) {
        this.imgPath = imgPath;
        this.data = null;
        this.width = 0;
        this.height = 0;
        this.callback = callback;
    }

    /**
     * Only the luminance plane, the first width*height bytes of data, is read by the zxing source.
     */
    public DecodeImageThread(byte[] data, int width, int height, DecodeImageCallback callback) {
        this.imgPath = null;
        this.data = data;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public void run() {
        LuminanceSource source;
        if (imgPath != null) {
            Bitmap bitmap = decodeSampledBitmap(imgPath);
            // The bitmap is null when the file can't be opened or BitmapFactory can't decode it;
            // both cases are reported as failure type 0.
            if (bitmap == null) {
                callback.decodeFail(0, "Could not read the image");
                return;
            }
            // getPixels fills one ARGB int per pixel, using the bitmap width as the row stride.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        } else {
            // The crop covers the whole frame, and the last argument leaves the image unmirrored.
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        try {
            // TRY_HARDER spends more time searching the image; any ReaderException, such as no
            // code, a bad checksum or a bad format, becomes one failure message.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            callback.decodeSucceed(result);
        } catch (ReaderException e) {
            callback.decodeFail(0, "No QR code found");
        }
    }

    /**
     * Example: a 3000x2000 picture gives sample size 2 (1500 wide is still over 1024), then 4
     * (750x500), so it decodes at about 750x500.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first read fills only outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_PICTURE_PIXEL || options.outHeight / sampleSize > MAX_PICTURE_PIXEL) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decodeFile(path, options);
    }

    /**
     * Each call opens a new stream, because the bounds pass has already consumed the first one; an
     * IOException yields null.
     */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
