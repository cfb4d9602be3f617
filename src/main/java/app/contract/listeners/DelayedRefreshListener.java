/*
 * Once the PDF viewer reports that loading is complete, this waits 2000 ms and then runs
 * FileDetailsRefreshRunnable for the details activity, through a Handler bound to the calling
 * thread's Looper.
 */
package app.contract.listeners;

import android.os.Handler;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.Objects;

public final class DelayedRefreshListener implements com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener {

    public final ContractFileDetailsActivity activity;

    public DelayedRefreshListener(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadComplete(int index) {
        // The int argument is not used. Every completed load schedules its own refresh.
        Objects.requireNonNull(activity);
        (new Handler()).postDelayed(new FileDetailsRefreshRunnable(activity), 2000L);
    }
}
