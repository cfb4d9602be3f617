/*
 * Validates and submits the support contact form. Fields are checked in a fixed order: email,
 * name, country code, phone, then message. The first problem found is flagged and stops the
 * submit. Only a fully valid form dismisses the dialog, shows the progress view and enqueues the
 * contactUs request with a SupportCallback.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.SupportActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.security.account.CountryPickerSheet;

import java.util.HashMap;

public final class SupportSubmitListener implements View.OnClickListener {
    public final SupportActivity activity;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailLayout;
    public final TextInputEditText nameEditText;
    public final TextInputLayout nameLayout;
    public final TextInputEditText countryCodeEditText;
    public final TextInputEditText phoneEditText;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText messageEditText;
    public final TextInputLayout messageLayout;
    public final Dialog dialog;

    public SupportSubmitListener(SupportActivity activity,
                                 TextInputEditText emailEditText, TextInputLayout emailLayout,
                                 TextInputEditText nameEditText, TextInputLayout nameLayout,
                                 TextInputEditText countryCodeEditText,
                                 TextInputEditText phoneEditText, TextInputLayout phoneLayout,
                                 TextInputEditText messageEditText, TextInputLayout messageLayout,
                                 Dialog dialog) {
        this.activity = activity;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.nameEditText = nameEditText;
        this.nameLayout = nameLayout;
        this.countryCodeEditText = countryCodeEditText;
        this.phoneEditText = phoneEditText;
        this.phoneLayout = phoneLayout;
        this.messageEditText = messageEditText;
        this.messageLayout = messageLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only the two email branches assign this, and every other branch returns, so the email
        // error at the end always has a value.
        String errorText;
        // An empty email and a malformed one show different messages but share the error display
        // at the end.
        if (emailEditText.getText().toString().equalsIgnoreCase("")) {
            errorText = ApiClient.getStrings(activity.session).getEnterEmail();
        } else if (!activity.session.isValidEmail(emailEditText.getText().toString())) {
            errorText = ApiClient.getStrings(activity.session).getEnterValidEmail();
        } else if (TextHelpers.inputMatchesIgnoreCase(nameEditText, "")) {
            emailLayout.setError(null);
            nameLayout.setError(ApiClient.getStrings(activity.session).getNameIsRequired());
            activity.session.triggerFeedback(nameLayout);
            activity.session.scaleInAnimation(nameLayout);
            return;
        } else if (TextHelpers.inputMatchesIgnoreCase(countryCodeEditText, "")) {
            emailLayout.setError(null);
            nameLayout.setError(null);

            // Open the country picker
            new CountryPickerSheet(activity, country -> countryCodeEditText.setText(country));
            return;
        } else if (TextHelpers.inputMatchesIgnoreCase(phoneEditText, "")) {
            emailLayout.setError(null);
            nameLayout.setError(null);
            phoneLayout.setError(ApiClient.getStrings(activity.session).getPhoneRequired());
            activity.session.triggerFeedback(phoneLayout);
            activity.session.scaleInAnimation(phoneLayout);
            return;
        } else {
            // Read before the earlier errors are cleared. It decides between flagging the message
            // and sending.
            boolean loginMessageNotAvailable = messageEditText.getText().toString().equalsIgnoreCase("");

            emailLayout.setError(null);
            nameLayout.setError(null);
            phoneLayout.setError(null);

            if (loginMessageNotAvailable) {
                messageLayout.setError(ApiClient.getStrings(activity.session).getEnterMessage());
                activity.session.triggerFeedback(messageLayout);
                activity.session.scaleInAnimation(messageLayout);
            } else {
                messageLayout.setError(null);
                HashMap params = new HashMap<>();
                params.put("name", nameEditText.getText().toString());
                params.put("mail", emailEditText.getText().toString());
                // Country code and number are joined with no separator. For example, "+44" and
                // "7700900123" give "+447700900123".
                params.put("phone", countryCodeEditText.getText().toString() + phoneEditText.getText().toString());
                params.put("message", messageEditText.getText().toString());
                // This form always sends customplan as "0".
                params.put("customplan", "0");

                // The dialog closes before the progress view shows and the request is enqueued.
                dialog.dismiss();

                activity.viewController.show();
                ApiClient.getApiService().contactUs(params, activity.sessionKey).enqueue(new SupportCallback(activity));
            }

            return;
        }

        // Reached only from the empty-email or invalid-email branch.
        emailLayout.setError(errorText);
        activity.session.triggerFeedback(emailLayout);
        activity.session.scaleInAnimation(emailLayout);
    }
}
