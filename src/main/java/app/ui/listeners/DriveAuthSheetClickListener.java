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
        // Both flags are set before startSignIn() so the listing after sign-in renders and
        // shows the files shared with the user.
        activity.loading = false;
        activity.hasPendingLoad = true;
        activity.startSignIn();
    }
}
