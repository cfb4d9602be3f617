/*
 * Handles the tap that leads from the folder screen's file picker toward contract signing. After
 * disabling and bouncing the tap and closing the picker dialog, it reads the user's name and
 * signature from the stored profile JSON. It then either prompts for a profile update or switches
 * to the BSign tab. Both static readers turn a null profile or a JSONException into an empty
 * string.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;

import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class SignatureCheckClickListener implements View.OnClickListener {
    public final MyFolderFragment owner;
    public SignatureCheckClickListener(MyFolderFragment target) {
        owner = target;
    }

    private static String getNameFromPrefs(AppUtils prefs) {
        try {
            if (prefs.getUserProfile() != null && prefs.getUserProfile().getString("name") != null) {
                return prefs.getUserProfile().getString("name");
            }
            return "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getSignatureFromPrefs(AppUtils prefs) {
        try {
            // Unlike the name reader, this one only null-checks the profile before reading
            // "usersignature".
            if (prefs.getUserProfile() != null) {
                return prefs.getUserProfile().getString("usersignature");
            }
            return "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onClick(View view) {
        owner.preferences.disableClickTemporarily(view);
        owner.preferences.bounceViewStrong(view);
        owner.filePickerDialog.dismiss();
        // A missing name or signature asks the user to complete the profile first.
        boolean shouldDisable = (getNameFromPrefs(owner.preferences) == null) || (getNameFromPrefs(owner.preferences).equalsIgnoreCase("")) || (getNameFromPrefs(owner.preferences) == null) || (getSignatureFromPrefs(owner.preferences) == null) || (getSignatureFromPrefs(owner.preferences).equalsIgnoreCase("")) || (getSignatureFromPrefs(owner.preferences) == null);
        // An empty name or signature shows a non-cancelable prompt whose Continue goes to
        // OpenProfileDialogListener. Otherwise the host activity must be a HomeNavigationActivity,
        // or the cast fails.
        if (shouldDisable) {
            // Cancel has a null listener, so it only closes the dialog. The empty title leaves the
            // message as the only text shown.
            new MaterialAlertDialogBuilder(owner.getActivity(), R.style.RoundedShapeDialog).setTitle("").setMessage(ApiClient.getStrings(owner.preferences).getUpdateProfileToCreateContract()).setCancelable(false).setPositiveButton(ApiClient.getStrings(owner.preferences).getContinueLabel(), new OpenProfileDialogListener(owner)).setNegativeButton(ApiClient.getStrings(owner.preferences).getCancel(), null).show();
        } else {
           ((HomeNavigationActivity) owner.getActivity()).selectBSignTab();
        }
    }
}
