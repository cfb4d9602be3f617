/*
 * Handles the resend link in the register OTP dialog. After briefly blocking repeat taps, it
 * disables the link and asks the activity to send a new OTP to the phone number, country code and
 * email. It then starts a ResendCountDownTimer of 30,000 ms that ticks every 1,000 ms, shows the
 * seconds left and re-enables the link at the end.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

/**
 * onClick: Resends OTP, starts 30-second countdown timer.
 */
public final class RegisterResendOtpClickListener implements View.OnClickListener {
    public final AppRegisterActivity activity;
    public final TextView resendButton;
    public final String phoneNumber, countryCode, email, password;

    public RegisterResendOtpClickListener(AppRegisterActivity activity, TextView resendButton, String phoneNumber, String countryCode, String email, String password) {
        this.activity = activity;
        this.resendButton = resendButton;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onClick(View v) {
        activity.session.disableClickTemporarily(resendButton);
        resendButton.setEnabled(false);
        resendButton.setClickable(false);
        activity.sendOtp(phoneNumber, countryCode, email);
        new ResendCountDownTimer(activity, 30000L, 1000L, resendButton).start();
    }
}
