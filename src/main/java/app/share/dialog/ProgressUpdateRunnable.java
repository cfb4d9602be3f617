package app.share.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Runnable that sets a text and a progress value on the given views.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final TextView textView;
    public final String text;
    public final ProgressBar progressBar;
    public final int progress;

    /**
     * Creates a new ProgressUpdateRunnable with the specified UI components and values.
     * 
     * @param textView The TextView that will display the text
     * @param text The text to display in the TextView
     * @param progressBar The ProgressBar to update
     * @param progress The progress value to set
     */
    public ProgressUpdateRunnable(TextView textView, String text, ProgressBar progressBar, int progress) {
        this.textView = textView;
        this.text = text;
        this.progressBar = progressBar;
        this.progress = progress;
    }

    /**
     * Updates the UI components with the specified values.
     */
    @Override
    public final void run() {
        // Both values were fixed at construction, so changes made by the poster after posting do
        // not affect what is shown.
        this.textView.setText(this.text);
        this.progressBar.setProgress(this.progress);
    }
}
