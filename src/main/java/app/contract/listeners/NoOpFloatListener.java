/*
 * Empty OnPageScrollListener for the PDF viewer; the stateless INSTANCE can be reused by any
 * number of viewers.
 */
package app.contract.listeners;

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

/**
 * Ignores every page scroll.
 */
public final class NoOpFloatListener implements OnPageScrollListener {
    public static final NoOpFloatListener INSTANCE = new NoOpFloatListener();
    @Override
    public final void onPageScrolled(final int page, final float positionOffset) {
    }
}
