/*
 * Dialog button handler that closes the dialog and opens the system application details settings
 * screen for this app. It finds the app through the package name of the fragment's activity.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final MyFolderFragment fragment;

    public AppSettingsClickListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package: URI that names the host activity's own package tells the settings screen
        // which app to show. getActivity() must be non-null when the button is pressed.
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
