package app.files.dialog;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

// Receives page-change events from the PDF view and ignores them.
public final class NoopIntListener implements OnPageChangeListener {

    public static final NoopIntListener INSTANCE = new NoopIntListener();

    @Override
    public final void onPageChanged(int page, int pageCount) {
    }
}
