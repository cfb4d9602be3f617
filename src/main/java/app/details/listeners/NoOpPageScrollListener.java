/*
 * PDF page-scroll listener that ignores every scroll event; one shared instance works everywhere
 * because it keeps no state.
 */
package app.details.listeners;

public final class NoOpPageScrollListener implements com.github.barteksc.pdfviewer.listener.OnPageScrollListener {
    public static final NoOpPageScrollListener INSTANCE = new NoOpPageScrollListener();

    @Override
    public final void onPageScrolled(int index, float progress) {
    }
}
