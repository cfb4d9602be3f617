/*
 * Click handler for the change-password form in the profile dialog. It checks the old, new and
 * confirm fields in a fixed order, and the first failed rule picks the message shown in the
 * activity's info dialog. Only when every rule passes does it clear the errors on three input
 * layouts, hide the keyboard and send the change-password request, handing all fields, the icon,
 * the container and the submit button to ProfileUpdateCallback for the reply; that path returns
 * without showing a dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class PasswordChangeClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final TextInputEditText oldPasswordField;
    public final TextInputEditText newPasswordField;
    public final TextInputEditText confirmPasswordField;
    public final Dialog dialog;
    public final CircularProgressButton submitButton;
    public final ImageView iconView;
    public final LinearLayout container;

    public PasswordChangeClickListener(ProfileActivity activity, TextInputEditText oldPasswordField, TextInputEditText newPasswordField, TextInputEditText confirmPasswordField, Dialog dialog, CircularProgressButton submitButton, ImageView iconView, LinearLayout container) {
        this.activity = activity;
        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
        this.dialog = dialog;
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.container = container;
    }

    @Override public final void onClick(View view) {
        String message;
        // Throttles the tapped view and toggles the keyboard before any checks, so each outcome
        // begins from the same keyboard step.
        activity.session.disableClickTemporarily(view);
        activity.session.toggleKeyboard(activity);
        // Rule one: old is blank after trimming, or new matches "" through
        // TextHelpers.trimmedInputMatches; either case gives the field-required message.
        if (oldPasswordField.getText().toString().trim().equalsIgnoreCase("") || TextHelpers.trimmedInputMatches(newPasswordField, "")) {
            activity.session.triggerFeedback(null);
            message = ApiClient.getStrings(activity.session).getFieldRequired();
        } else if (!activity.session.validatePassword(newPasswordField.getText().toString().trim()).equalsIgnoreCase("true")) {
            message = TextHelpers.newBuilderWith("").append(ApiClient.getStrings(activity.session).getPassWordValidate()).toString();
        } else if (!TextHelpers.trimmedInputMatches(confirmPasswordField, "")) {
            // Confirm passes through the same validator as new, so a confirm value that fails it
            // reports the validation hint before any equality check.
            if (!activity.session.validatePassword(confirmPasswordField.getText().toString().trim()).equalsIgnoreCase("true")) {
                activity.session.triggerFeedback(null);
                message = ApiClient.getStrings(activity.session).getPassWordValidate();
            } else {
                // Compared exactly and untrimmed, so "abc1 " and "abc1" count as a mismatch even
                // though both pass the trimmed checks above.
                if (newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                    ((TextInputLayout) dialog.findViewById(R.id.mTextInputLayoutOne)).setError(null);
                    ((TextInputLayout) dialog.findViewById(R.id.mTextInputLayoutTwo)).setError(null);
                    ((TextInputLayout) dialog.findViewById(R.id.mTextInputLayoutThree)).setError(null);
                    activity.session.hideKeyboard(activity);
                    // The request map comes from TextHelpers.setButtonStateAndNewMap, given the
                    // submit button and the params key, before the two password entries are added.
                    HashMap params = TextHelpers.setButtonStateAndNewMap(submitButton, app.network.RequestKeys.ParamsKey);
                    params.put("oldPassword", TextHelpers.newBuilderWith("").append(oldPasswordField.getText().toString()).toString());
                    // Taken from confirm, which equals the new field at this point; the returned
                    // call goes to ProfileUpdateCallback, so the return skips the dialog below.
                    params.put("newPassword", "" + confirmPasswordField.getText().toString());
                    ApiClient.getService().changePassword(params, activity.accessToken).enqueue(new ProfileUpdateCallback(activity, oldPasswordField, newPasswordField, confirmPasswordField, iconView, container, submitButton));
                    return;
                }
                activity.session.triggerFeedback(null);
                message = ApiClient.getStrings(activity.session).getPasswordMismatch();
            }
        } else {
            activity.session.triggerFeedback(null);
            message = ApiClient.getStrings(activity.session).getFieldRequired();
        }
        // Each path that does not send the request ends here with the message it picked and an
        // empty title.
        activity.showInfoDialog("", message);
    }
}
