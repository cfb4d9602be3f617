/*
 * Permission callback that opens QRCodeActivity from the sub-folder activity, as an activity for
 * result, once onGranted is invoked.
 */
package app.share.dialog;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.QRCodeActivity;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.permission.PermissionCallback;

public class QrCodeOpenAction extends PermissionCallback {
    public final SharedByMeSubFolderActivity activity;

     public QrCodeOpenAction(SharedByMeSubFolderActivity activity) {
             super();
            this.activity = activity;
      }

    @Override
    public void onGranted() {
        Intent intent = new Intent(this.activity, QRCodeActivity.class);
        // the scan result comes back with request code 101
        this.activity.startActivityForResult(intent, 101);
        // overridePendingTransition applies to the activity start just before it, so it must
        // follow startActivityForResult.
        this.activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

}
