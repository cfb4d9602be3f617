/*
 * Handles the OTP submit button. It blocks repeat taps, toggles the keyboard and starts the
 * button's loading animation. It then joins six digit fields into one code and queues a verify
 * call for the phone number, which LoginOtpRequestCallback answers. If any field is empty, no
 * request is made and the animation is reverted at once.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.EditText;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;

/**
 * onClick: Validates all 6 digits and submits the OTP for verification.
 */
public final class LoginOtpSubmitClickListener implements View.OnClickListener {
    public final AppLoginActivity activity;
    public final EditText otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6;
    public final String phoneNumber, password;

    public LoginOtpSubmitClickListener(AppLoginActivity activity, EditText otpDigit1, EditText otpDigit2, EditText otpDigit3, EditText otpDigit4, EditText otpDigit5, EditText otpDigit6, String phoneNumber, String password) {
        this.activity = activity;
        this.otpDigit1 = otpDigit1;
        this.otpDigit2 = otpDigit2;
        this.otpDigit3 = otpDigit3;
        this.otpDigit4 = otpDigit4;
        this.otpDigit5 = otpDigit5;
        this.otpDigit6 = otpDigit6;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public final void onClick(View v) {
        activity.loginUiHelper.disableClickTemporarily(v);
        activity.loginUiHelper.toggleKeyboard(activity.getApplicationContext());
        // The animated button is read from the activity rather than passed in, so the activity's
        // otpSubmitButton must be set before a click arrives.
        CircularProgressButton button = activity.otpSubmitButton;
        button.startAnimation(app.network.RequestKeys.ParamsKey);
        if (activity.loginUiHelper.isNotEmpty(otpDigit1) && activity.loginUiHelper.isNotEmpty(otpDigit2) && activity.loginUiHelper.isNotEmpty(otpDigit3) && activity.loginUiHelper.isNotEmpty(otpDigit4) && activity.loginUiHelper.isNotEmpty(otpDigit5) && activity.loginUiHelper.isNotEmpty(otpDigit6)) {
            // Fields are joined in order from one to six, so the digits 1, 2, 3, 4, 5, 6 send
            // "123456". Each field's whole text is used, so a field holding two characters makes a
            // longer code.
            HashMap params = TextHelpers.singletonStringMap("otp", otpDigit1.getText().toString() + otpDigit2.getText().toString() + otpDigit3.getText().toString() + otpDigit4.getText().toString() + otpDigit5.getText().toString() + otpDigit6.getText().toString());
            ApiClient.getService().verifyOtp(params, phoneNumber).enqueue(new LoginOtpRequestCallback(activity, phoneNumber, password));
        } else {
            activity.otpSubmitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
        }
    }
}
