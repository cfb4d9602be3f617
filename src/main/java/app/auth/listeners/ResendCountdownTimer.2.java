package app.auth.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

import app.helpers.TextHelpers;

public class ResendCountdownTimer extends CountDownTimer {
    public final AppRegisterActivity activity;
    public final TextView timerText;

    public ResendCountdownTimer(AppRegisterActivity activity, long millisInFuture, long countDownInterval, TextView timerText) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.timerText = timerText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left using integer division; for example, 59,999 ms shows "59".
        timerText.setText(TextHelpers.newBuilderWith("").append(millisUntilFinished / 1000L).toString());
    }

    @Override
    public void onFinish() {
        // Once the countdown ends, the text becomes a clickable resend link.
        timerText.setEnabled(true);
        timerText.setClickable(true);
        timerText.setText(activity.getString(R.string.resend_otp));
    }
}
