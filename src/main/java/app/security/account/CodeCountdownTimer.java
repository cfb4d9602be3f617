/*
 * Counts down a code's validity on the owning dialog. Each tick writes mm:ss into its timer text;
 * when the countdown ends, the text is blanked and the resend link is shown.
 */
package app.security.account;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class CodeCountdownTimer extends CountDownTimer{
    public final ProfileFieldUpdateDialog owner;

    @Override
    public void onFinish() {
        // A single space clears the countdown text once the time is up.
        this.owner.otpTimerText.setText((CharSequence)" ");
        this.owner.resendOtpText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated: 125999 ms gives 125 s, which is 2 minutes and 5 seconds, shown as
        // "02:05".
        int totalSeconds = (int)(millisUntilFinished / (long)1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        TextView timerText = this.owner.otpTimerText;
        StringBuilder builder = (new StringBuilder()).append(String.format("%02d", minutes)).append(':');
        String secondsText = String.format("%02d", seconds);
        String timeText = builder.append(secondsText).toString();
        timerText.setText((CharSequence)timeText);
    }

    public CodeCountdownTimer(ProfileFieldUpdateDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
}
