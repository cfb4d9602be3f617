/*
 * Replaces the archive header with the progress view and shows how much of an upload has been
 * sent, both as sizes and as a percentage.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.R;

public final class ArchiveUploadProgressUpdater implements Runnable {
    public final ArchiveDashboardFragment host;
    public final long loaded, total;

    public ArchiveUploadProgressUpdater(ArchiveDashboardFragment host, long loaded, long total) {
        this.host = host;
        this.loaded = loaded;
        this.total = total;
    }

    @Override
    public final void run() {
        try {
            // A null view, which occurs once the fragment has no view, is caught below along with
            // any other exception, so this update is skipped.
            host.getView().findViewById(R.id.header).setVisibility(View.GONE);
            host.fileProgressView.setVisibility(View.VISIBLE);

            // The percentage is truncated integer math: 512 loaded of 2048 gives 51200 / 2048 =
            // 25. A total of zero throws ArithmeticException, which the catch handles.
            int percentage = (int) ((loaded * 100) / total);
            String formattedPercentage = Integer.parseInt(percentage + "") + "";
            // Spaces are removed from both sizes, so the text takes the form
            // loaded/total(percent%).
            host.progressText.setText(
                    host.session.formatFileSize(loaded).replace(" ", "")
                    + "/" + host.session.formatFileSize(total).replace(" ", "")
                    + "(" + formattedPercentage + "%)"
            );
            host.uploadProgress.setProgress(Integer.parseInt(formattedPercentage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
