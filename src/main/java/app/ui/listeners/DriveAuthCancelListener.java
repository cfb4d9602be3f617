/*
 * When the dialog button is pressed, dismisses the dialog and closes the drive authentication
 * screen as cancelled. RESULT_CANCELED is returned with an empty Intent and the activity finishes.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;

public final class DriveAuthCancelListener implements DialogInterface.OnClickListener {
    public final DriveAuthenticationActivity activity;

    public DriveAuthCancelListener(DriveAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        di.dismiss();
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
        // Called after finish so the slide animation applies to this screen's exit.
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
