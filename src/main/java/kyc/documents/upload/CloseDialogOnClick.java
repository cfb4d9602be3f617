/*
 * Click handler that only dismisses the bottom sheet dialog it was built with and leaves all other
 * state alone.
 */
package kyc.documents.upload;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloseDialogOnClick implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CloseDialogOnClick(BottomSheetDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
