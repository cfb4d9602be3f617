package kyc.documents.upload;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;

import app.helpers.TextHelpers;

/**
 * The upload step's camera option, as CameraCaptureOnClick is for the last step: closes the
 * sheet, creates a MediaStore image entry for the chosen side and asks a camera app to write the
 * photo into it, for request 1000.
 */
public final class CameraSourceClickListener implements View.OnClickListener {
    public final UploadDocumentsFragment fragment;
    public final BottomSheetDialog dialog;
    public final boolean frontImage;

    public CameraSourceClickListener(UploadDocumentsFragment fragment, BottomSheetDialog dialog, boolean frontImage) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.frontImage = frontImage;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"));
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        Uri imageUri = fragment.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (frontImage) {
            fragment.frontImageUri = imageUri;
        } else {
            fragment.backImageUri = imageUri;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        fragment.startActivityForResult(cameraIntent, 1000);
    }
}
