package app.auth.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

import app.helpers.TextHelpers;

/**
 * Countdown timer that shows the remaining seconds and re-enables the resend OTP button when it finishes.
 */
public class ResendCountDownTimer extends CountDownTimer {
    public final AppLoginActivity activity;
    public final TextView resendButton;

    public ResendCountDownTimer(AppLoginActivity activity, long totalMillis, long intervalMillis, TextView resendButton) {
        super(totalMillis, intervalMillis);
        this.activity = activity;
        this.resendButton = resendButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        resendButton.setText(TextHelpers.newBuilderWith("").append(millisUntilFinished / 1000).toString());
    }

    @Override
    public void onFinish() {
        resendButton.setEnabled(true);
        resendButton.setClickable(true);
        resendButton.setText(activity.getString(R.string.resend_otp));
    }
}
