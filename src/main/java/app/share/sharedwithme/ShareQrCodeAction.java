/*
 * Permission callback that, once granted, opens the QR code screen from the sub-folder activity
 * and slides it in from the right.
 */
package app.share.sharedwithme;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.QRCodeActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.permission.PermissionCallback;

public class ShareQrCodeAction extends PermissionCallback {

    // fields
    public final SharedWithMeSubFolderActivity activity;

    // constructor
    public ShareQrCodeAction(SharedWithMeSubFolderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(activity, QRCodeActivity.class);
        // The result comes back through the activity's onActivityResult tagged with request code
        // 101, so any handler there must check for that same code.
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
