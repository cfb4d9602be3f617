/*
 * A single shared instance handed to the pdf viewer wherever a page change listener is wanted but
 * no reaction is.
 */
package app.contract.listeners;

public final class NoopPageListener implements com.github.barteksc.pdfviewer.listener.OnPageChangeListener {
    public static final NoopPageListener INSTANCE = new NoopPageListener();

    @Override
    public final void onPageChanged(int page, int count) {
        // Page changes are ignored here.
    }
}
