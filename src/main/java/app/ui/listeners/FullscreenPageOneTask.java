/*
 * Runnable that shows the PDF loader and then simulates a tap on the page-one text, so both steps
 * can be posted together.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;

public class FullscreenPageOneTask implements Runnable {
    public final FullscreenDetailsActivity activity;

    public FullscreenPageOneTask(FullscreenDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pdfLoader.show();
        activity.pageOneText.performClick();
    }
}
