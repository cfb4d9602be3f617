/*
 * Starts contract signing from the favorites screen. It hides the keyboard, debounces the tap and
 * dismisses the file picker. It then checks that the stored profile has a non-empty "name" and a
 * non-empty "usersignature". If either check fails, it shows a non-cancelable dialog that leads to
 * profile editing through OpenProfileEditListener. Otherwise it switches the host
 * HomeNavigationActivity to its BSign tab.
 */
package app.ui.listeners2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;
import app.network.ApiClient;

public final class SignOptionListener implements View.OnClickListener {

    public final FavoritesFragment fragment;

    public SignOptionListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Debouncing comes after the keyboard is hidden and before the picker closes, so a repeat
        // tap cannot start a second check.
        fragment.prefs.disableClickTemporarily(view);

        fragment.filePickerDialog.dismiss();

        // Set when the profile has no name or no signature
        boolean profileIncomplete = false;
        String value;
        // Every profile read in this method uses the same fallback. A null profile or a
        // JSONException yields "". For example, a profile without a "name" key makes getString
        // throw, and the value becomes "".
        try {
            if (fragment.prefs.getUserProfile() != null && fragment.prefs.getUserProfile().getString("name") != null) {
                value = fragment.prefs.getUserProfile().getString("name");
            } else {
                value = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            value = "";
        }

        if (value != null) {
            String name;
            try {
                if (fragment.prefs.getUserProfile() != null && fragment.prefs.getUserProfile().getString("name") != null) {
                    name = fragment.prefs.getUserProfile().getString("name");
                } else {
                    name = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                name = "";
            }

            // Only an exactly empty name marks the profile incomplete. For example, name "x"
            // passes this check.
            if (name.equalsIgnoreCase("")) {
                profileIncomplete = true;
            }
        }

        try {
            if (fragment.prefs.getUserProfile() != null && fragment.prefs.getUserProfile().getString("name") != null) {
                value = fragment.prefs.getUserProfile().getString("name");
            } else {
                value = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            value = "";
        }

        if (value == null) {
            profileIncomplete = true;
        }

        // No key check is done here, so a missing "usersignature" falls into the catch and becomes
        // "". A null profile also gives "".
        try {
            if (fragment.prefs.getUserProfile() != null) {
                value = fragment.prefs.getUserProfile().getString("usersignature");
            } else {
                value = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            value = "";
        }

        if (value != null) {
            try {
                if (fragment.prefs.getUserProfile() != null) {
                    value = fragment.prefs.getUserProfile().getString("usersignature");
                } else {
                    value = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                value = "";
            }

            // An empty signature marks the profile incomplete. For example, name "x" with
            // usersignature "" still leads to the update-profile dialog.
            if (value.equalsIgnoreCase("")) {
                profileIncomplete = true;
            }
        }

        try {
            if (fragment.prefs.getUserProfile() != null) {
                value = fragment.prefs.getUserProfile().getString("usersignature");
            } else {
                value = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            value = "";
        }

        if (value == null) {
            profileIncomplete = true;
        }

        // The dialog's cancel button has no listener, so it only closes. The else branch requires
        // the host activity to be a HomeNavigationActivity, or the cast throws.
        if (profileIncomplete) {
            (new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)).setTitle("")
                    .setMessage(ApiClient.getStrings(fragment.prefs).getUpdateProfileToCreateContract())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fragment.prefs).getUpdateProfile(),
                            new OpenProfileEditListener(fragment))
                    .setNegativeButton(ApiClient.getStrings(fragment.prefs).getCancel(), null)
                    .show();
        } else {
            ((HomeNavigationActivity) fragment.getActivity()).selectBSignTab();
        }
    }
}
