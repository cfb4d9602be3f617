/*
 * View click listener that dismisses the BottomSheetDialog passed to its constructor, so any
 * button inside that sheet can close it.
 */
package app.share.sharedwithme;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetClickListener implements View.OnClickListener {
    public DismissSheetClickListener(BottomSheetDialog sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }

    public final BottomSheetDialog sheet;
}
