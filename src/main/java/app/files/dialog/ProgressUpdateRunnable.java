/*
 * Runs on the UI thread to turn a byte count into a whole percent and a size label, then passes
 * both to the dialog's UploadListener.
 */
package app.files.dialog;

public final class ProgressUpdateRunnable implements Runnable {
    public final ChooseCategoryDialog dialog;
    public final long transferred;
    public final long total;

    public ProgressUpdateRunnable(ChooseCategoryDialog chooseCategoryDialog, long transferred, long total) {
        this.dialog = chooseCategoryDialog;
        this.transferred = transferred;
        this.total = total;
    }

    @Override
    public final void run() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("");
            // The long arithmetic before the int cast keeps 100 * transferred from overflowing;
            // for example, 512000 of 2048000 bytes gives 25. A total of zero throws
            // ArithmeticException, which the catch swallows, so no update is sent.
            builder.append((int) ((100 * transferred) / total));
            int percent = Integer.parseInt(builder.toString());

            StringBuilder progressText = new StringBuilder();
            // Spaces are removed from each formatted size, so the label reads as
            // sent/total(percent%) with no gaps.
            progressText.append(dialog.appUtils.formatFileSize(transferred).replace(" ", ""));
            progressText.append("/");
            progressText.append(dialog.appUtils.formatFileSize(total).replace(" ", ""));
            progressText.append("(");
            progressText.append(percent);
            progressText.append("%)");
            dialog.listener.onProgress(percent, progressText.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
