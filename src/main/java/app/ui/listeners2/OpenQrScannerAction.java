/*
 * Permission callback that, once the permission is granted, launches QRCodeActivity for a result
 * with request code 101, which the fragment's result handling has to check for.
 */
package app.ui.listeners2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionCallback;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.QRCodeActivity;

/**
 * Handle QR code scanner click action
 */
public class OpenQrScannerAction extends PermissionCallback {

    public final HomeDashboardFragment owner;

    public OpenQrScannerAction(HomeDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        HomeDashboardFragment dashboardFragment = owner;
        FragmentActivity activity = dashboardFragment.getActivity();
        Intent i = new Intent(activity, QRCodeActivity.class);
        // Started through the fragment, so the result is delivered to the fragment's
        // onActivityResult.
        dashboardFragment.startActivityForResult(i, 101);
        dashboardFragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

}
