package app.files.dialog;

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

// Receives page scroll-offset events from the PDF view but takes no action.
public final class NoopFloatListener implements OnPageScrollListener {

    public static final NoopFloatListener INSTANCE = new NoopFloatListener();

    /**
     * Scroll offsets are ignored.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset) {
    }
}
