package app.share.sharedwithme;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses only the sheet given at construction, so each sheet needs its own listener.
 */
public final class DismissSheetClickListener implements View.OnClickListener {
    public DismissSheetClickListener(BottomSheetDialog sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog sheet = this.sheet;

        int offset = SharedWithMeFragment.NO_OFFSET;
        sheet.dismiss();
    }

    public final BottomSheetDialog sheet;
}
