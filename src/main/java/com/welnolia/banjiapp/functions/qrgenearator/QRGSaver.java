/*
 * Writes a Bitmap to a file named path + name + extension, as PNG or JPEG depending on a
 * QRGContents image-type code. It first creates the target directory when it is absent.
 */
package com.welnolia.banjiapp.functions.qrgenearator;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRGSaver {

    /**
     * Returns a Bitmap.CompressFormat under a Comparable type, which save casts back; IMAGE_PNG
     * selects PNG and any other value JPEG.
     */
    private Comparable<? extends Comparable<? extends Comparable<?>>> compressFormat(int format) {

        if (format == QRGContents.ImageType.IMAGE_PNG)
            return Bitmap.CompressFormat.PNG;
        else
            return Bitmap.CompressFormat.JPEG;
    }

    //getting the specified image format
    private String imgFormat(int format) {

        if (format == QRGContents.ImageType.IMAGE_PNG)
            return ".png";
        else
            return ".jpg";
    }

    //save the image with default format(.png).
    public boolean save(String path, String name, Bitmap bitmap) {
        return save(path, name, bitmap, QRGContents.ImageType.IMAGE_PNG);
    }

    //save the image with the specified format.
    public boolean save(String path, String name, Bitmap bitmap, int format) {
        boolean result = false;
        // No separator is inserted, so path must end with one: "/files/qr/" plus "code" gives
        // /files/qr/code.png.
        String file_path = new StringBuilder().append(path).append(name)
                .append(imgFormat(format)).toString();

        File newPath = new File(path);
        // mkdir creates only the last directory level, so the parent directories must already
        // exist.
        if (!newPath.exists())
            newPath.mkdir();

        try {
            FileOutputStream fos = new FileOutputStream(file_path);
            // Quality 100 matters only for JPEG, since PNG ignores it; the result reports whether
            // compression succeeded.
            boolean compressed = bitmap.compress((Bitmap.CompressFormat) compressFormat(format), 100, fos);//file type
            fos.flush();
            fos.close();
            result = compressed;
        } catch (IOException e) {
            e.toString();
            result = false;
        }
        return result;
    }

}
