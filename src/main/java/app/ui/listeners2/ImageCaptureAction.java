/*
 * Permission callback that, once the permission is granted, inserts a new image entry into the
 * external media store. It then launches the camera to write the photo to that entry, with request
 * code 207. The entry's URI is kept on the favorites fragment so the result handler can find the
 * file.
 */
package app.ui.listeners2;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import app.helpers.TextHelpers;
import app.permission.PermissionCallback;
import com.welnolia.banjiapp.R;

import java.text.SimpleDateFormat;

public class ImageCaptureAction extends PermissionCallback {
    public final FavoritesFragment fragment;

    public ImageCaptureAction(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        // The title is tempImage, then a yyyyMMdd_HHmmss timestamp, then .jpg, so titles differ
        // for each second.
        ContentValues values = TextHelpers.contentValuesOfOne("title",
                TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"));
        values.put("description", fragment.getString(R.string.IMG_CAPTURE));
        // Stored on the fragment before launching, because the camera writes to this URI and the
        // fragment needs it when the result returns.
        fragment.cameraUri = fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", fragment.cameraUri);
        intent.putExtra("android.intent.extra.videoQuality", 1);
        fragment.startActivityForResult(intent, 207);
    }
}
