/*
 * Reacts to the drive upload switch by reading the stored "googleDriveUpload" flag from the
 * session profile rather than the new switch state. When the flag is not "true", the dialog closes
 * and the activity opens drive authentication. When it is "true", an updateConfig request sets the
 * flag to 0, and its response goes to a DriveRevokeCallback along with the layout.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.widget.LinearLayout;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;

import com.welnolia.banjiapp.ui.ProfileActivity;
import android.widget.CompoundButton;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

import org.json.JSONException;

public final class DriveUploadToggleListener
    implements SwitchButton.OnCheckedChangeListener {
  public final ProfileActivity activity;
  public final Dialog dialog;
  public final LinearLayout layout;

  public DriveUploadToggleListener(final ProfileActivity activity, final Dialog dialog, final LinearLayout layout) {
    this.activity = activity;
    this.dialog = dialog;
    this.layout = layout;
  }

  @Override
  public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
    AppUtils session = activity.session;
    boolean driveUploadEnabled;
    try {
      // A null profile, missing value or JSONException all count as disabled, so the switch then
      // leads to sign-in rather than a server request.
      if (session.getUserProfile() != null && session.getUserProfile().getString("googleDriveUpload") != null) {
        driveUploadEnabled = session.getUserProfile().getString("googleDriveUpload").equalsIgnoreCase("true");
      } else {
        driveUploadEnabled = false;
      }
    } catch (JSONException e) {
      e.printStackTrace();
      driveUploadEnabled = false;
    }
    if (!driveUploadEnabled) {
      dialog.dismiss();
      activity.openDriveAuthentication();
    } else {
      // Upload is on: ask the server to switch it off
      HashMap map = TextHelpers.newUserMap(activity.userId);
      // The map from newUserMap is built with the activity's userId; the access token travels as
      // the separate second argument.
      map.put("googleDriveUpload", 0);
      ApiClient.getService().updateConfig(map, activity.accessToken).enqueue(new DriveRevokeCallback(activity, layout));
    }
  }
}
