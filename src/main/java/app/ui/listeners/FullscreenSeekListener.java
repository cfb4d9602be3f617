/*
 * Page-change listener that ignores every event. It holds no state, so one shared instance serves
 * all viewers.
 */
package app.ui.listeners;

public final class FullscreenSeekListener implements com.github.barteksc.pdfviewer.listener.OnPageChangeListener {
    public static final FullscreenSeekListener INSTANCE = new FullscreenSeekListener();
    @Override public final void onPageChanged(int page, int pageCount) {
    }
}
