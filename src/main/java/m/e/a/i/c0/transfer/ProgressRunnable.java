/*
 * Runs on the main thread to turn a byte count into a rounded percent, forwarding progress only
 * when that percent differs from the body's last one; for example, 2,500 of 10,000 bytes gives 25.
 */
package m.e.a.i.c0.transfer;

public final class ProgressRunnable implements Runnable {
    public final ProgressRequestBody owner;
    public final long bytesDone;
    public final long totalBytes;

    public ProgressRunnable(ProgressRequestBody owner, long bytesDone, long totalBytes) {
        this.owner = owner;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        int percentDone = Math.round((((float) bytesDone) * 100.0f) / ((float) totalBytes));
        if (owner.percent != percentDone) {
            owner.percent = percentDone;
            owner.listener.onProgress(bytesDone, totalBytes);
        }
    }
}
