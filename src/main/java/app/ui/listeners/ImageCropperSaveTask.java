/*
 * Writes the cropped bitmap to a PNG file in external storage and records its URI and the source
 * image path as preferences. It then returns RESULT_OK and closes the cropper. An IO failure only
 * hides the progress loader and logs the trace, which leaves the cropper open.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.welnolia.banjiapp.ui.ImageCropperActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCropperSaveTask implements Runnable {
    public final ImageCropperActivity activity;

    public ImageCropperSaveTask(ImageCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.showProgress();
            // The file name is fixed, so each save overwrites the previous crop.
            File file = new File(Environment.getExternalStorageDirectory(), "cropped.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value 100. compress returns
            // false when encoding fails.
            boolean written = activity.getCroppedBitmap().compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // This is checked only after the stream is closed, so a failed encode still closes the
            // file before the catch below hides the loader.
            if (!written) throw new IOException("Cropped image not written");
            Uri fromFile = Uri.fromFile(file);
            Intent intent = new Intent();
            activity.sessionManager.savePreference("image-path", String.valueOf(fromFile));
            activity.sessionManager.savePreference("image_path", String.valueOf(activity.imagePath));
            // The intent carries no data; the paths travel through the saved
            // preferences.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (FileNotFoundException e) {
            activity.progressLoader.hide();
            e.printStackTrace();
        } catch (IOException e) {
            activity.progressLoader.hide();
            e.printStackTrace();
        }
    }
}
