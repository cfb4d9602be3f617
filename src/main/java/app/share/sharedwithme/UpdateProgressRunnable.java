/*
 * Runnable that sets a label's text and a progress bar's value in one step, so both updates can be
 * posted to a handler together.
 */
package app.share.sharedwithme;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class UpdateProgressRunnable implements Runnable {

    // fields
    public final TextView label;
    public final String text;
    public final ProgressBar progress;
    public final int value;

    // constructor
    public UpdateProgressRunnable(TextView label, String text, ProgressBar progress, int value)
    {
        this.label = label;
        this.text = text;
        this.progress = progress;
        this.value = value;
    }

    // listeners callbacks
    @Override
    public final void run() {
        label.setText(text);
        // value goes straight to setProgress, which clamps it to the bar's range.
        progress.setProgress(value);
    }
}
