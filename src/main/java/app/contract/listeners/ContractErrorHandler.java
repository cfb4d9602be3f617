/*
 * Handles a PDF viewer load error by asking the details screen to refresh its PDF view, whatever
 * the error was.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class ContractErrorHandler implements com.github.barteksc.pdfviewer.listener.OnErrorListener {
    public final ContractFileDetailsActivity activity;

    public ContractErrorHandler(final ContractFileDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable error) {
        // The Throwable is not inspected, so every error type leads to the same refresh.
        activity.refreshPdfView();
    }

}
