/*
 * Handles the gallery choice in the image source bottom sheet. The sheet is dismissed before the
 * pick intent over external image media is started. The intent is started from the fragment, not
 * the activity, so the chosen image comes back through that fragment's onActivityResult.
 */
package kyc.documents.upload;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The source sheet's gallery option: closes the sheet and picks an image for request 1001.
 */
public final class ImagePickerClickListener implements View.OnClickListener {
    public final KycDetailsFragment fragment;
    public final BottomSheetDialog dialog;

    public ImagePickerClickListener(KycDetailsFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, 1001);
    }
}
