/*
 * Permission callback that, once granted, opens the QR code screen under request code 101, so the
 * fragment can match its result, with a slide-in-from-right transition.
 */
package app.ui.listeners2;

import android.content.Intent;

import app.permission.PermissionCallback;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.QRCodeActivity;

public class QrCodeNavigationAction extends PermissionCallback {
    public final MyFolderFragment owner;

    public QrCodeNavigationAction(MyFolderFragment owner) { this.owner = owner; }

    @Override
    public void onGranted() {
        Intent intent = new Intent(owner.getActivity(), QRCodeActivity.class);
        owner.startActivityForResult(intent, 101);
        owner.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
