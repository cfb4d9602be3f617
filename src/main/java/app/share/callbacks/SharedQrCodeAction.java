/*
 * Runs once the permission needed for scanning is granted and opens the QR code screen from the
 * shared activity.
 */
package app.share.callbacks;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.QRCodeActivity;
import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.permission.PermissionCallback;

/**
 * Handles QR code scanning action.
 */
public class SharedQrCodeAction extends PermissionCallback {
    public final SharedActivity activity;

    public SharedQrCodeAction(SharedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(activity, QRCodeActivity.class);
        // The scan result comes back to the activity's onActivityResult with request code 101. The
        // slide animation replaces the default transition for this screen change.
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
