/*
 * Page change handler that ignores every change; the shared INSTANCE serves callers that must
 * supply a listener.
 */
package app.details.listeners;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public final class NoOpPageChangeListener implements OnPageChangeListener {
    public static final NoOpPageChangeListener INSTANCE = new NoOpPageChangeListener();
    @Override
    public final void onPageChanged(int page, int pageCount) {
    }
}
