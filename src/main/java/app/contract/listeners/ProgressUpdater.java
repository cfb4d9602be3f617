/*
 * Updates the activity's upload progress dialog with a percentage and a message for one progress
 * report.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class ProgressUpdater implements Runnable {
    public final ContractFileDetailsActivity activity;
    public final long progress;
    public final long total;
    public final String message;

    public ProgressUpdater(ContractFileDetailsActivity activity, long progress, long total, String message) {
        this.activity = activity;
        this.progress = progress;
        this.total = total;
        this.message = message;
    }

    @Override
    public final void run() {
        try  {
            // Long arithmetic runs before the cast: 512 of 2048 gives 51200 / 2048 = 25. A total
            // of 0 throws ArithmeticException.
            int progressPercent = Integer.parseInt(String.valueOf((int)(progress * 100L / total)));
            activity.uploadProgressDialog.setProgress(progressPercent);

            activity.uploadProgressDialog.setMessage(message + " ("
                    + progressPercent + "%)");

        } catch (Exception e) {
            // Any failure, including a zero total, dismisses the dialog and prints the trace.
            activity.uploadProgressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
