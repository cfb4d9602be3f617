/*
 * Updates the upload screen with one progress snapshot. It hides the header, shows the progress
 * area and sets both the size text and the progress bar from the uploaded and total byte counts
 * held in the runnable.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.Objects;

public final class UploadProgressRunnable implements Runnable {
    public final UploadContractSubFolderActivity activity;
    public final long uploaded;
    public final long total;

    public UploadProgressRunnable(final UploadContractSubFolderActivity activity, final long uploaded, final long total){
        this.activity = activity;
        this.uploaded = uploaded;
        this.total = total;
    }

    @Override
    public void run() {
        // A null activity throws here, outside the try block, so the catch below does not cover
        // it.
        Objects.requireNonNull(activity);
        try {

            activity.findViewById(R.id.header).setVisibility(View.GONE);
            activity.fileProgressView.setVisibility(View.VISIBLE);
            // Multiplying before dividing keeps the precision of the long values: uploaded 512 and
            // total 2048 give 51200 / 2048 = 25. A total of 0 throws ArithmeticException, which
            // the catch below absorbs.
            int progressImp = (int) ((100 * uploaded) / total);
            String progress = "" + progressImp;
            int currentProgress = Integer.parseInt(progress);
            // Spaces are removed from each formatted size before the slash is added, giving text
            // such as "512KB/2MB(25%)" if the formatter returns "512 KB" and "2 MB".
            String size = activity.session.formatFileSize(uploaded).replace(" ", "")
                    + "/" + activity.session.formatFileSize(total).replace(" ", "");

            activity.progressText.setText(size + "(" + currentProgress + "%)");
            activity.uploadProgressBar.setProgress(currentProgress);

        }catch (Exception e){
            // Any exception leaves the views as they were when it happened, since the views
            // changed above are not reset.
            e.printStackTrace();
        }
    }
}
