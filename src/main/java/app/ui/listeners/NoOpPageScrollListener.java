/*
 * A single shared page-scroll listener for the PDF viewer whose callback does nothing with any
 * scroll.
 */
package app.ui.listeners;

public final class NoOpPageScrollListener implements com.github.barteksc.pdfviewer.listener.OnPageScrollListener {
    public static final NoOpPageScrollListener INSTANCE = new NoOpPageScrollListener();
    @Override public final void onPageScrolled(int page, float positionOffset) {
    }
}
