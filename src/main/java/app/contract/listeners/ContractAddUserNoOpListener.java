/*
 * Implements the PDF viewer's page-scroll listener with an empty body, so page and offset values
 * reaching it are dropped.
 */
package app.contract.listeners;

/**
 * Shared stateless instance. The callback does nothing.
 */
public final class ContractAddUserNoOpListener implements com.github.barteksc.pdfviewer.listener.OnPageScrollListener {
    public static final ContractAddUserNoOpListener INSTANCE = new ContractAddUserNoOpListener();

    @Override
    public final void onPageScrolled(int page, float positionOffset) {
    }
}
