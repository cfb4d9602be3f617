/*
 * Countdown that drives the shared AppState.isBusy flag: each tick leaves it false and finishing
 * sets it true. The BaseApp argument is accepted but not kept.
 */
package app.base;

import android.os.CountDownTimer;

import app.helpers2.AppState;

import com.welnolia.banjiapp.BaseApp;

public class SplashCountdownTimer extends CountDownTimer {

    public SplashCountdownTimer(BaseApp app, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        AppState.isBusy = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
        AppState.isBusy = true;
        AppState.isBusy = false;
    }
}
