/*
 * Starts a camera capture from a bottom-sheet choice. It closes the sheet, creates an image entry
 * in external media storage, stores that entry's Uri on the host dialog and asks the camera app to
 * write the photo there.
 */
package app.security.account;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CameraCaptureClickListener implements View.OnClickListener {
   public final ProfileFieldUpdateDialog host;
   public final BottomSheetDialog sheet;

   public CameraCaptureClickListener(ProfileFieldUpdateDialog host, BottomSheetDialog bottomSheetDialog) {
      this.host = host;
      this.sheet = bottomSheetDialog;
   }

   @Override
   public final void onClick(View view) {
      sheet.dismiss();///Prepare File
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
      ContentValues contentValues = new ContentValues();
      // The yyyyMMdd_HHmmss pattern gives the title second-level resolution, as tempImage followed
      // by the date, the time and .jpg.
      contentValues.put("title", "tempImage" + simpleDateFormat.format(new Date()) + ".jpg");
      contentValues.put("description", "Image capture by camera");
      // The Uri is kept on the host so the photo can be read when the result comes back, and
      // passing it as the output extra makes the camera write the full image to it.
      host.cropImageUri = host.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      intent.putExtra("output", host.cropImageUri);
      intent.putExtra("android.intent.extra.videoQuality", 1);
        // The result is delivered to host.activity with request code 1000.
        host.activity.startActivityForResult(intent, 1000);
   }
}
