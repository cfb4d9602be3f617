package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

/**
 * On any error the PDF view is reloaded, and the Throwable itself is ignored.
 */
public final class ContractErrorHandler implements m.g.a.a.j.c {
    public final ContractFileDetailsActivity activity;

    public ContractErrorHandler(final ContractFileDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        activity.refreshPdfView();
    }

}
