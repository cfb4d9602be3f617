/*
 * Runs once the permission request it is handed to succeeds, creating an empty image entry in the
 * shared media store and launching the camera app to write its photo there. The new entry's URI is
 * stored on the activity, so the captured picture is found through that field once the camera
 * returns.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import java.text.SimpleDateFormat;

import app.helpers.TextHelpers;
import app.permission.PermissionCallback;

public class CameraCaptureAction extends PermissionCallback {
    public final AddNewVersionActivity activity;

    public CameraCaptureAction(AddNewVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // The title is built as "tempImage" plus the current time in the pattern yyyyMMdd_HHmmss
        // plus ".jpg", so every name has the form tempImage, eight digits, an underscore, six
        // digits, then .jpg.
        ContentValues values = TextHelpers.contentValuesOfOne("title", TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"));
        values.put("description", activity.getString(R.string.IMG_CAPTURE));

        // The camera writes its full picture to the URI passed as the "output" extra instead of
        // returning it, so this URI is the only handle to the photo.
        activity.cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraIntent.putExtra("output", activity.cameraImageUri);
        cameraIntent.putExtra("android.intent.extra.videoQuality", 1);
        // Request code 207 marks this capture when the result comes back to the activity.
        activity.startActivityForResult(cameraIntent, 207);
    }
}
