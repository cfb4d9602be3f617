/*
 * Moves the add-user screen's pdfView to page index 0, with false asking for no animated scroll.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

public final class PdfJumpRunnable implements Runnable {
    public final ContractAddUserActivity activity;

    public PdfJumpRunnable(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pdfView.jumpTo(0, false);
    }
}
