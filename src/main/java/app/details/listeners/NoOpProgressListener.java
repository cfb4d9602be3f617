package app.details.listeners;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

/**
 * Ignores every progress update. One shared INSTANCE is enough because it holds no state.
 */
public final class NoOpProgressListener implements OnPageChangeListener {
    public static final NoOpProgressListener INSTANCE = new NoOpProgressListener();
    @Override
    public final void onPageChanged(int page, int pageCount) {
    }
}
