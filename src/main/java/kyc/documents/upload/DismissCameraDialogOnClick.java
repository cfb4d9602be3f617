/*
 * Click handler that dismisses its bottom sheet dialog and does nothing else: it creates no image
 * entry and launches no camera.
 */
package kyc.documents.upload;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissCameraDialogOnClick implements View.OnClickListener {
        public final BottomSheetDialog dialog;

        public DismissCameraDialogOnClick(BottomSheetDialog dialog){
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
        }
}
