package app.ui.listeners;

/**
 * One shared instance. Page and offset updates cause no action here.
 */
public final class FullscreenProgressListener implements com.github.barteksc.pdfviewer.listener.OnPageScrollListener {
    public static final FullscreenProgressListener INSTANCE = new FullscreenProgressListener();
    @Override public final void onPageScrolled(int page, float positionOffset) {
    }
}
