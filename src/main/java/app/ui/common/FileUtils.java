package app.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives picked content a local file path, decodes picked images and encodes files as Base64.
 * Copies go into a temp folder in the app cache, which clearTempFiles empties.
 */
public class FileUtils {
    public static File tempDir;
    public Context context;

    public FileUtils(Context context) {
        this.context = context;
        tempDir = new File(context.getCacheDir(), "picked_files");
    }

    /**
     * A file uri gives its own path. Other content is copied into the temp folder under its display
     * name and the copy's path is returned, or null when the content cannot be read.
     */
    public String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked_" + System.currentTimeMillis();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = new File(cursor.getString(0)).getName();
            }
            cursor.close();
        }
        tempDir.mkdirs();
        File file = new File(tempDir, name);
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            if (input == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    /**
     * Deletes the copies made by getPath. Nothing happens before the first FileUtils is built.
     */
    public static void clearTempFiles() {
        if (tempDir != null && tempDir.listFiles() != null) {
            for (File file : tempDir.listFiles()) {
                file.delete();
            }
        }
    }

    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }

    /**
     * A file that cannot be read gives "".
     */
    public static String encodeToBase64(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream input = new FileInputStream(file)) {
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = input.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
