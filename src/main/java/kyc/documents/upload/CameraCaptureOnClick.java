/*
 * Click handler that closes a bottom sheet, creates an empty entry in the shared external image
 * store, records that entry's URI on the detail fragment as its front or back image, and launches
 * the system camera to write the photo into that entry.
 */
package kyc.documents.upload;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;

import app.helpers.TextHelpers;

public final class CameraCaptureOnClick implements View.OnClickListener {
        public final KycDetailsFragment fragment;
        public final BottomSheetDialog dialog;
        public final boolean useFrontCamera;

        public CameraCaptureOnClick(KycDetailsFragment fragment,
                             BottomSheetDialog dialog,
                             boolean useFrontCamera){
            this.fragment = fragment;
            this.dialog = dialog;
            this.useFrontCamera = useFrontCamera;
        }

        @Override
        public final void onClick(View view) {
            dialog.dismiss();
            ContentValues values = new ContentValues();
            // The title joins a "tempImage" prefix, the current time formatted as yyyyMMdd_HHmmss
            // and a ".jpg" suffix.
            values.put(MediaStore.Images.Media.TITLE, TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"));
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
            // The insert has to happen before the camera launch, because EXTRA_OUTPUT needs a
            // target URI for the full-size photo.
            Uri imageUri = fragment.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (useFrontCamera) {
                fragment.frontImageUri = imageUri;
            } else {
                fragment.backImageUri = imageUri;
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Reads back the field that was just assigned, so the camera writes to the same URI
            // that is stored on the fragment.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, useFrontCamera ? fragment.frontImageUri: fragment.backImageUri);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Because the fragment starts the activity, the result goes to the fragment's
            // onActivityResult with request code 1000, not to the host activity.
            fragment.startActivityForResult(cameraIntent, 1000);
        }
    }
