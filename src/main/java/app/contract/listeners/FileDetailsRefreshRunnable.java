/*
 * Calls refreshPdfView on the file-details activity each time it runs. It holds no state other
 * than the activity.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public class FileDetailsRefreshRunnable implements Runnable {
    public final ContractFileDetailsActivity activity;

    @Override
    public void run() {
        activity.refreshPdfView();
    }

    public FileDetailsRefreshRunnable(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }
}
