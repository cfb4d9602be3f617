package app.auth.listeners;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import app.helpers.TextHelpers;

/**
 * Countdown timer that shows the remaining seconds and re-enables the resend OTP button when it finishes.
 * Used by both the sign-in (AppLoginActivity) and the register (AppRegisterActivity) OTP dialogs.
 */
public class ResendCountDownTimer extends CountDownTimer {
    public final Activity activity;
    public final TextView resendButton;

    public ResendCountDownTimer(Activity activity, long totalMillis, long intervalMillis, TextView resendButton) {
        super(totalMillis, intervalMillis);
        this.activity = activity;
        this.resendButton = resendButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left using integer division; for example, 59,999 ms shows "59".
        resendButton.setText(TextHelpers.newBuilderWith("").append(millisUntilFinished / 1000).toString());
    }

    @Override
    public void onFinish() {
        // Once the countdown ends, the text becomes a clickable resend link.
        resendButton.setEnabled(true);
        resendButton.setClickable(true);
        resendButton.setText(activity.getString(R.string.resend_otp));
    }
}
