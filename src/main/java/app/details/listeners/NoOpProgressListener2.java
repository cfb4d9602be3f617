package app.details.listeners;

/**
 * Stateless progress listener that ignores every update; one shared instance.
 */
public final class NoOpProgressListener2 implements com.github.barteksc.pdfviewer.listener.OnPageScrollListener {
    public static final NoOpProgressListener2 INSTANCE = new NoOpProgressListener2();

    @Override
    public final void onPageScrolled(int index, float progress) {
    }
}
