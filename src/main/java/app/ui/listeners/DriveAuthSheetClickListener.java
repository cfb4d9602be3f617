package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Sign-in choice on the Drive bottom sheet: closes the sheet and starts sign-in.
 */
public final class DriveAuthSheetClickListener implements View.OnClickListener {
    public final DriveAuthenticationActivity activity;
    public final BottomSheetDialog sheet;

    public DriveAuthSheetClickListener(final DriveAuthenticationActivity activity, final BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        sheet.dismiss();
        // Both flags are set before signIn() so that call already sees the sheet closed and a
        // sign-in requested.
        activity.isSheetShown = false;
        activity.signInRequested = true;
        activity.signIn();
    }
}
