/*
 * Drives the OTP countdown on ProfileUpdateDialog: each tick writes the remaining time as MM:SS,
 * and the finish clears the text and reveals the resend button.
 */
package app.security.account;

import android.os.CountDownTimer;
import android.view.View;

public class OtpCountDownTimer extends CountDownTimer {

  public final ProfileUpdateDialog dialog;

  public OtpCountDownTimer(ProfileUpdateDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates: 125000 ms is 125 s, which gives 2 minutes and 5 seconds and
        // is shown as 02:05.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        this.dialog.otpTimer.setText( String.format("%02d",minutes) + ":" + String.format("%02d",seconds));
    }

    @Override
    public void onFinish() {
        this.dialog.otpTimer.setText(" ");
        this.dialog.resendButton.setVisibility(View.VISIBLE);
    }

}
