package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Shared stateless instance. The callback only reads INIT_MARKER and does nothing else.
 */
public final class ContractAddUserNoOpListener implements com.github.barteksc.pdfviewer.listener.OnPageScrollListener {
    public static final ContractAddUserNoOpListener INSTANCE = new ContractAddUserNoOpListener();

    @Override
    public final void onPageScrolled(int page, float positionOffset) {
        int initMarker = ContractAddUserActivity.INIT_MARKER;
    }
}
