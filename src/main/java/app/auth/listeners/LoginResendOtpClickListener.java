/*
 * Handles the resend link in the login OTP dialog. It asks the activity to send a new OTP to the
 * phone number and country code, disables the link, and starts a ResendCountDownTimer of 30,000 ms
 * that ticks every 1,000 ms. The timer shows the seconds left and re-enables the link when it
 * finishes.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

/**
 * onClick: Resends the OTP to the user's phone and starts a 30-second countdown.
 */
public final class LoginResendOtpClickListener implements View.OnClickListener {
    public final AppLoginActivity activity;
    public final TextView resendButton;
    public final String phoneNumber, countryCode, email;

    public LoginResendOtpClickListener(AppLoginActivity activity, TextView resendButton, String phoneNumber, String countryCode, String email) {
        this.activity = activity;
        this.resendButton = resendButton;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.email = email;
    }

    @Override
    public final void onClick(View v) {
        activity.loginUiHelper.disableClickTemporarily(resendButton);
        activity.sendOtp(phoneNumber, countryCode);
        resendButton.setEnabled(false);
        resendButton.setClickable(false);
        new ResendCountDownTimer(activity, 30000L, 1000L, resendButton).start();
    }
}
