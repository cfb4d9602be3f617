/*
 * Holds a message and a progress value and writes them to a text view and a progress bar when run.
 * It is meant to be run where view updates are allowed.
 */
package app.share.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class TextProgressUpdater implements Runnable {
    public final TextView text;

    public final String message;

    public final ProgressBar progressBar;

    public final int progress;

    /**
     * Android views may only be touched on the UI thread, so run must happen there. The text is
     * written before the progress value.
     */
    @Override
    public final void run() {
        text.setText(message);
        progressBar.setProgress(progress);
    }

    public TextProgressUpdater(TextView textView, String message, ProgressBar progressBar, int progress) {
        this.text = textView;
        this.message = message;
        this.progressBar = progressBar;
        this.progress = progress;
    }
}
