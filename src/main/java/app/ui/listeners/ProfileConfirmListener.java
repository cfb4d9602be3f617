package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.welnolia.banjiapp.ui.VerificationActivity;

/**
 * Dialog button listener that closes the dialog and opens the verification request screen.
 */
public final class ProfileConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final ProfileActivity activity;

    public ProfileConfirmListener(ProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so the next screen opens with the dialog already closed.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, VerificationActivity.class));
    }
}
