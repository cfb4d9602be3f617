package app.security.account;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Gallery option of the profile-photo source sheet: closes the sheet and opens the image picker;
 * the pick comes back to the activity with request code 1001.
 */
public final class ImagePickerClickListener implements View.OnClickListener {
    public final ProfileFieldUpdateDialog host;
    public final BottomSheetDialog sheet;

    public ImagePickerClickListener(ProfileFieldUpdateDialog host, BottomSheetDialog sheet) {
        this.host = host;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        host.activity.startActivityForResult(intent, 1001);
    }
}
