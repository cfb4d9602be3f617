/*
 * Click handler for the Google Drive option in the favourites file picker. When the profile's
 * googleDriveUpload flag is off, missing or unreadable, it shows a non-cancelable dialog whose
 * confirm button runs OpenProfileClickListener. When the flag is on, it closes the picker and
 * starts DriveAuthenticationActivity for a result.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import app.helpers2.AppUtils;
import app.helpers.TextHelpers;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;
import app.network.ApiClient;

public final class GoogleDriveClickListener implements View.OnClickListener {
   public final FavoritesFragment fragment;

   public GoogleDriveClickListener(FavoritesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      AppUtils prefs = fragment.prefs;
      boolean driveUploadEnabled;
      try {
         // Only the text "true", in any case, enables the upload. A null profile, a missing key
         // (which throws JSONException) or any other value counts as disabled.
         if (prefs.getUserProfile() != null && prefs.getUserProfile().getString("googleDriveUpload") != null) {
            driveUploadEnabled = prefs.getUserProfile().getString("googleDriveUpload").equalsIgnoreCase("true");
         } else {
            driveUploadEnabled = false;
         }
      } catch (JSONException e) {
         e.printStackTrace();
         driveUploadEnabled = false;
      }

      if (!driveUploadEnabled) {
         // Errors while building or showing the dialog are printed and otherwise ignored, so the
         // click then has no visible effect.
         try {
            new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)
                  .setTitle(ApiClient.getStrings(fragment.prefs).getUploadFromGoogleDrive())
                  .setMessage(ApiClient.getStrings(fragment.prefs).getEnablePreferenceWarning() + " " + ApiClient.getStrings(fragment.prefs).getDriveUpload().toLowerCase())
                  .setCancelable(false).setPositiveButton(ApiClient.getStrings(fragment.prefs).getConfirm(), new OpenProfileClickListener(fragment))
                  .setNegativeButton(ApiClient.getStrings(fragment.prefs).getCancel(), EnableDriveUploadCancelListener.INSTANCE).show();
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         fragment.filePickerDialog.dismiss();
         Intent intent = new Intent(fragment.getActivity(), DriveAuthenticationActivity.class);
         // DRIVE_AUTH_TYPE is sent as the string "false", not as a boolean extra.
         TextHelpers.putStringExtraBundle("DRIVE_AUTH_TYPE", "false", intent);
         fragment.startActivityForResult(intent, 1009);
         fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
      }
   }
}
