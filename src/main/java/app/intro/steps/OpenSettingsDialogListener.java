/*
 * Dialog button handler that closes the dialog and opens the system app-details settings screen
 * for this app. It addresses the screen by a "package:" URI built from the activity's package
 * name. The index of the pressed button is ignored.
 */
package app.intro.steps;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    public final UploadProfileFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface it, int i) {
        it.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // getActivity must be non-null when the button is pressed, or building the URI fails.
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivity(intent);
    }

    public OpenSettingsDialogListener(UploadProfileFragment uploadProfileFragment) {
        this.fragment = uploadProfileFragment;
    }
}
