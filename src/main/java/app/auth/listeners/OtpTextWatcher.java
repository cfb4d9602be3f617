/*
 * Watches an OTP digit field and, after each edit, checks firstDigitField rather than the edited
 * text s. If that field holds exactly one character, it clicks the activity's OTP submit button;
 * otherwise it moves focus to the given next field. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package app.auth.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

/**
 * Triggers the submit button once the watched field holds one digit,
 * otherwise moves focus to the other digit field.
 */
public class OtpTextWatcher implements TextWatcher {
    public final AppLoginActivity activity;
    public final EditText firstDigitField;
    public final EditText nextDigitField;

    public OtpTextWatcher(AppLoginActivity activity, EditText firstDigitField, EditText nextDigitField) {
        this.activity = activity;
        this.firstDigitField = firstDigitField;
        this.nextDigitField = nextDigitField;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (firstDigitField.length() == 1) {
            activity.otpSubmitButton.performClick();
        } else {
            nextDigitField.requestFocus();
        }
    }
}
