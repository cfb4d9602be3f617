/*
 * Dialog button handler that dismisses the dialog and then opens the system App info screen for
 * this app's own package, started from the BSign dashboard fragment.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Opens the app settings screen for this app in Android platform
 */
public final class BSignOpenAppSettingsListener implements DialogInterface.OnClickListener {

    public final BSignDashboardFragment fragment;

    public BSignOpenAppSettingsListener(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BSignDashboardFragment dashboardFragment = fragment;
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        String str2 = "package";
        // The data URI has the form package:<package name>, which the APPLICATION_DETAILS_SETTINGS
        // action uses to pick the app; getActivity() must be non-null here, so the fragment has to
        // be attached.
        Uri fromParts = Uri.fromParts(str2, dashboardFragment.getActivity().getPackageName(), null);
        intent.setData(fromParts);
        dashboardFragment.startActivity(intent);
    }

}
