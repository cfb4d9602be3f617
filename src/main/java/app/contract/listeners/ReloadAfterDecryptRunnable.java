package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.realtime.ActivitySession;

import java.util.Objects;

/**
 * Clears the session cache, then refreshes the PDF view. Any exception is printed and swallowed.
 * If clear throws, the refresh is skipped.
 */
public final class ReloadAfterDecryptRunnable implements Runnable {
    public final ContractFileDetailsActivity activity;
    public final ActivitySession cache;

    public ReloadAfterDecryptRunnable(final ContractFileDetailsActivity contractfiledetailsactivity, final ActivitySession activitysession) {
        this.activity = contractfiledetailsactivity;
        this.cache = activitysession;
    }

    @Override
    public final void run() {
        final ContractFileDetailsActivity contractfiledetailsactivity = this.activity;
        final ActivitySession cache = this.cache;
        Objects.requireNonNull(contractfiledetailsactivity);
        try {
            cache.clear();
            contractfiledetailsactivity.refreshPdfView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
