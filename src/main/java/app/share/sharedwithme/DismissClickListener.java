/*
 * Closes the bottom sheet passed to the constructor whenever the view it is attached to is
 * clicked; the details sheet wires it to its back image.
 */
package app.share.sharedwithme;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
