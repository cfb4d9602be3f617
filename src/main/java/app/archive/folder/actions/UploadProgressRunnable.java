/*
 * Shows upload progress on the activity's screen for one snapshot of uploaded and total bytes. It
 * hides the header, shows the progress view, and writes both sizes, with spaces removed, plus the
 * percentage into the text and the progress bar. Because it touches views, it has to run on the
 * main thread.
 */
package app.archive.folder.actions;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import java.util.Objects;

public final class UploadProgressRunnable implements Runnable {
    private final ArchiveFolderDetailActivity activity;
    private final long uploaded;
    private final long total;

    public UploadProgressRunnable(ArchiveFolderDetailActivity activity, long uploaded, long total) {
        this.activity = activity;
        this.uploaded = uploaded;
        this.total = total;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            activity.findViewById(R.id.header).setVisibility(View.GONE);
            activity.fileProgressView.setVisibility(View.VISIBLE);
            // Long division truncates, so 512000 of 2048000 bytes gives 25. A total of 0 throws
            // ArithmeticException, which the catch prints after the header has already been
            // hidden.
            int percent = Integer.parseInt(
                    "" + (int) (uploaded * 100L / total)
            );
            activity.progressText.setText(
                    activity.preferences.formatFileSize(uploaded).replace(" ", "") +
                            "/" +
                            activity.preferences.formatFileSize(total).replace(" ", "") +
                            "(" + percent + "%)"
            );
            activity.uploadProgressBar.setProgress(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
