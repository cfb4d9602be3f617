/*
 * Validates the custom-plan contact form field by field and, once every field is filled, sends it
 * to the contact endpoint. The checks run in a fixed order (email, name, phone code, phone number,
 * message) and stop at the first problem, marking that field's layout with an error, a feedback
 * cue and a scale animation. When all checks pass it closes the form dialog, shows the activity's
 * loading overlay and hands the reply to ContactFormCallback, which dismisses the overlay again.
 */
package app.pricing.callbacks;

import android.app.Dialog;
import android.view.View;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.security.account.CountryPickerSheet;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public final class ContactFormClick implements View.OnClickListener {

    public final ChoosePricingPlanActivity activity;
    public final TextInputEditText emailField;
    public final TextInputLayout emailInputLayout;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameInputLayout;
    public final TextInputEditText phoneCodeInput;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneInputLayout;
    public final TextInputEditText messageInput;
    public final TextInputLayout messageInputLayout;
    public final  Dialog dialog;

    /**
     * The parameters arrive in field order: the email field and layout, the name pair, the
     * phone-code field, the phone pair, the message pair, then the dialog holding them.
     */
    public ContactFormClick(ChoosePricingPlanActivity choosePricing, TextInputEditText inputField, TextInputLayout textInputLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout2, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3, TextInputEditText textInputEditText4, TextInputLayout textInputLayout4, Dialog dialog) {
        this.activity = choosePricing;
        this.emailField = inputField;
        this.emailInputLayout = textInputLayout;
        this.nameInput = textInputEditText;
        this.nameInputLayout = textInputLayout2;
        this.phoneCodeInput = textInputEditText2;
        this.phoneInput = textInputEditText3;
        this.phoneInputLayout = textInputLayout3;
        this.messageInput = textInputEditText4;
        this.messageInputLayout = textInputLayout4;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final ChoosePricingPlanActivity activity = this.activity;

        final TextInputEditText emailField = this.emailField;
        final TextInputLayout emailInputLayout = this.emailInputLayout;
        final TextInputEditText name = this.nameInput;
        final TextInputLayout nameInputLayout = this.nameInputLayout;
        final TextInputEditText phoneCodeInput = this.phoneCodeInput;
        final TextInputEditText phoneInput = this.phoneInput;
        final TextInputLayout phoneInputLayout = this.phoneInputLayout;
        final TextInputEditText messageInput = this.messageInput;
        final TextInputLayout messageInputLayout = this.messageInputLayout;
        final Dialog dialog = this.dialog;

        // Set only by the two email checks, which share the error display at the end of the
        // method; every other branch returns early.
        String responseText;

        if (emailField.getText().toString().equalsIgnoreCase("")) {
            responseText = ApiClient.getStrings(activity.session).getEnterEmail();
        } else if (!activity.session.isValidEmail(emailField.getText().toString())) {
            responseText = ApiClient.getStrings(activity.session).getEnterValidEmail();
        } else if (TextHelpers.inputMatchesIgnoreCase(name, "")) {
            // Each later branch clears the errors of the fields already validated, so a field that
            // was fixed since the last tap loses its stale message.
            emailInputLayout.setError(null);
            nameInputLayout.setError(ApiClient.getStrings(activity.session).getNameIsRequired());

            activity.session.triggerFeedback(nameInputLayout);
            activity.session.scaleInAnimation(nameInputLayout);
            return;
        } else if (TextHelpers.inputMatchesIgnoreCase(phoneCodeInput, "")) {
            emailInputLayout.setError(null);
            nameInputLayout.setError(null);
            // An empty country code is not flagged as an error; the country picker opens instead
            // and writes the chosen code into the field, and the method returns so the user taps
            // send again.
            new CountryPickerSheet(activity, phoneCodeInput::setText);
            return;
        } else if (TextHelpers.inputMatchesIgnoreCase(phoneInput, "")) {
            emailInputLayout.setError(null);
            nameInputLayout.setError(null);
            phoneInputLayout.setError(ApiClient.getStrings(activity.session).getPhoneRequired());

            activity.session.triggerFeedback(phoneInputLayout);
            activity.session.scaleInAnimation(phoneInputLayout);
            return;
        } else {
            // Emptiness is an exact empty-string comparison, so a message made only of spaces
            // counts as filled.
            final boolean messageEmpty = messageInput.getText().toString().equalsIgnoreCase("");
            emailInputLayout.setError(null);
            nameInputLayout.setError(null);
            phoneInputLayout.setError(null);
            if (messageEmpty) {
                messageInputLayout.setError(ApiClient.getStrings(activity.session).getEnterMessage());

                activity.session.triggerFeedback(messageInputLayout);
                activity.session.scaleInAnimation(messageInputLayout);
                return;
            }
            messageInputLayout.setError(null);

            final HashMap map = new HashMap<>();
            map.put("name", name.getText().toString());
            map.put("mail", emailField.getText().toString());
            // Code and number are joined with no separator, for example "+1" and "5550100" become
            // "+15550100".
            map.put("phone", phoneCodeInput.getText().toString() + phoneInput.getText().toString());
            map.put("message", messageInput.getText().toString());
            // Sent as the string "1" with every submission from this form.
            map.put("customplan", "1");

            // The dialog closes before the request is queued, and the overlay shown next stays up
            // until ContactFormCallback dismisses it on a reply or a failure.
            dialog.dismiss();
            activity.loadingOverlay.show();
            ApiClient.getService().contactUs(map, activity.userToken).enqueue(new ContactFormCallback(activity));
            return;
        }

        emailInputLayout.setError(responseText);

        activity.session.triggerFeedback(emailInputLayout);
        activity.session.scaleInAnimation(emailInputLayout);
    }
}
