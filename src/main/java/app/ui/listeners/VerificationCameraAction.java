/*
 * Runs once the camera permission is granted on the verification screen. It creates a MediaStore
 * image entry titled with a time stamp in yyyyMMdd_HHmmss form, then launches the camera app to
 * write the photo into that entry.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.welnolia.banjiapp.ui.VerificationActivity;

import app.helpers.TextHelpers;
import app.permission.PermissionCallback;

import java.text.SimpleDateFormat;

public class VerificationCameraAction extends PermissionCallback {
    public final VerificationActivity activity;

    public VerificationCameraAction(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        ContentValues values = TextHelpers.contentValuesOfTwo(
                "title",
                TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"),
                "description",
                "Image capture by camera"
        );

        // Kept on the activity so the URI outlives this callback. insert can return null when the
        // entry cannot be created.
        activity.cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size image to that URI instead of returning
        // a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // The result arrives in the activity's onActivityResult under request code 207.
        activity.startActivityForResult(intent, 207);
    }
}
