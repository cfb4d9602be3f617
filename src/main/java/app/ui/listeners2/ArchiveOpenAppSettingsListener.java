/*
 * Dialog button handler that closes the dialog and opens the system app-details settings screen
 * for the app hosting the fragment.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class ArchiveOpenAppSettingsListener implements DialogInterface.OnClickListener {

    public final ArchiveDashboardFragment fragment;

    public ArchiveOpenAppSettingsListener(ArchiveDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialog, int __) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings screen picks the app from a package: URI built from the activity's package
        // name, so the fragment must still be attached when the button is pressed.
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
