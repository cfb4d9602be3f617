/*
 * Shows upload progress on a fragment. run hides the header and shows the progress area. It then
 * sets an "uploaded/total(percent%)" label and the progress bar value from the byte counts fixed
 * at construction. Any failure inside run is printed and otherwise ignored.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import java.util.Objects;

public final class BSignUploadProgressUpdater implements Runnable {
    public final BSignDashboardFragment fragment;
    public final long uploadedBytes;
    public final long totalBytes;

    public BSignUploadProgressUpdater(BSignDashboardFragment fragment, long uploadedBytes, long totalBytes) {
        this.fragment = fragment;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(fragment);
        try {
            fragment.getView().findViewById(R.id.header).setVisibility(View.GONE);
            fragment.fileProgressView.setVisibility(View.VISIBLE);
            // Integer percentage, truncated: 512 of 2048 bytes gives 51200 / 2048 = 25. A
            // totalBytes of zero throws ArithmeticException, which the catch below absorbs.
            int progress = Integer.parseInt("" + (int) (uploadedBytes * 100 / totalBytes));
            String uploaded = "" + fragment.sessionHelper.formatFileSize(uploadedBytes).replace(" ", "");
            String total = "" + fragment.sessionHelper.formatFileSize(totalBytes).replace(" ", "");
            fragment.progressText.setText(uploaded + "/" + total + "(" + progress + "%)");
            fragment.uploadProgressBar.setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
