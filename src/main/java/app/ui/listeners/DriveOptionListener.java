package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the bottom sheet, clears both listing flags and reloads the Drive files.
 */
public final class DriveOptionListener implements View.OnClickListener {

    public final DriveAuthenticationActivity activity;
    public final BottomSheetDialog bottomSheet;

    public DriveOptionListener(DriveAuthenticationActivity activity, BottomSheetDialog bottomSheet) {

        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        bottomSheet.dismiss();
        // Both flags are cleared before the root is listed; hasPendingLoad is the flag that makes
        // DriveFilesLoader query shared files.
        activity.loading = false;
        activity.hasPendingLoad = false;
        activity.listFiles("");
    }
}
