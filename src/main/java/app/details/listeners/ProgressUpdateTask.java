/*
 * Runnable that holds one loaded and total byte pair with a message and applies them to the
 * activity's progress dialog when it runs.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

/**
 * Posts a progress update: the dialog (max 100) takes the percentage, also shown in the message.
 */
public final class ProgressUpdateTask implements Runnable {
    public final ViewFilesDetailsActivity activity;
    public final long loaded;
    public final long total;
    public final String message;

    public ProgressUpdateTask(ViewFilesDetailsActivity activity, long loaded, long total, String message) {
        this.activity = activity;
        this.loaded = loaded;
        this.total = total;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            // Multiplying before dividing keeps the result: loaded 512 and total 2048 give 51200 /
            // 2048 = 25, whereas 512 / 2048 would be 0. A total of 0 throws ArithmeticException,
            // which is caught below.
            String percentStr = "" + (int)((loaded * 100L) / total);
            int percent = Integer.parseInt(percentStr);

            activity.progressDialog.setProgress(percent);
            activity.progressDialog.setMessage(message + " (" + percent + "%)");
        } catch (Exception e) {
            // Any failure, such as a zero total, closes the dialog instead of leaving it at an old
            // value.
            activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
