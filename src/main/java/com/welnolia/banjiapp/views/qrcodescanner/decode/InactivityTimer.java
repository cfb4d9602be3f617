package com.welnolia.banjiapp.views.qrcodescanner.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner five minutes after it opens, so the camera is not left running.
 */
public final class InactivityTimer implements Runnable {

    public static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        handler.postDelayed(this, INACTIVITY_DELAY_MS);
    }

    @Override
    public void run() {
        activity.finish();
    }

    public void shutdown() {
        handler.removeCallbacks(this);
    }
}
