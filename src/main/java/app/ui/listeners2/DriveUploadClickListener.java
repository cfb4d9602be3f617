/*
 * Gates uploading to Google Drive on the user profile. When the profile's googleDriveUpload value
 * reads "true", it closes the file picker and starts the Drive authentication screen. Otherwise it
 * shows an upgrade dialog: OK goes to OpenProfileListener and Cancel goes to
 * DriveUpgradeCancelListener.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

import org.json.JSONException;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class DriveUploadClickListener implements View.OnClickListener {
    public DriveUploadClickListener(MyFolderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AppUtils preferences = owner.preferences;
        Objects.requireNonNull(preferences);
        // Ends false for a missing profile, a missing key (getString throws JSONException), or any
        // value other than "true" in some letter case. For example, "TRUE" enables the upload and
        // "yes" does not.
        boolean driveUploadEnabled;
        try {
            if (preferences.getUserProfile() != null
                    && preferences.getUserProfile().getString("googleDriveUpload") != null) {
                driveUploadEnabled = preferences.getUserProfile().getString("googleDriveUpload")
                        .equalsIgnoreCase("true");
            } else {
                driveUploadEnabled = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            driveUploadEnabled = false;
        }

        if (!driveUploadEnabled) {
            try {
                MaterialAlertDialogBuilder materialAlertDialog = new MaterialAlertDialogBuilder(
                        owner.getActivity(), R.style.RoundedShapeDialog);
                materialAlertDialog.setTitle(
                        ApiClient.getStrings(owner.preferences).getPleaseUpgardeYourPlan());
                String upgradeDetailMsg =
                        ApiClient.getStrings(owner.preferences).getUpgradeDescription() + " "
                                + ApiClient.getStrings(owner.preferences).getExploreBussinessPlan()
                                .toLowerCase();
                materialAlertDialog.setMessage(upgradeDetailMsg);
                // Not cancelable, so the user has to pick OK or Cancel to leave the dialog.
                materialAlertDialog.setCancelable(false);
                materialAlertDialog.setPositiveButton(
                        ApiClient.getStrings(owner.preferences).getOk(),
                        new OpenProfileListener(owner));
                materialAlertDialog.setNegativeButton(
                        ApiClient.getStrings(owner.preferences).getCancel(),
                        DriveUpgradeCancelListener.INSTANCE);
                materialAlertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            owner.filePickerDialog.dismiss();

            Intent intent = new Intent(owner.getActivity(),
                    DriveAuthenticationActivity.class);
            // The extra is the text "false", not a boolean value.
            TextHelpers.putStringExtraBundle("DRIVE_AUTH_TYPE", "false", intent);
            // Request code 1009 identifies this result when it comes back to the fragment.
            owner.startActivityForResult(intent, 1009);
            owner.getActivity()
                    .overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }

    }

    public final MyFolderFragment owner;
}
