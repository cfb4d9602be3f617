/*
 * Moves the add-user screen's pdf view to page index 1 without animation, then runs
 * PdfJumpRunnable 10 ms later on a handler for the calling thread.
 */
package app.contract.listeners;

import android.os.Handler;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

public final class PageSwitchRunnable implements Runnable {
    public final ContractAddUserActivity activity;

    public PageSwitchRunnable(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pdfView.jumpTo(1, false);
        (new Handler()).postDelayed(new PdfJumpRunnable(activity), 10L);
    }
}
