package m.e.a.i.c0.transfer;

/**
 * Runs on the main thread. It calls the listener only when the rounded percentage changes. For
 * example, 5,000 of 20,000 bytes rounds to 25.
 */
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
        ProgressRequestBody progressRequestBody = this.owner;
        long done = this.bytesDone;
        long total = this.totalBytes;
        int percentDone = Math.round((((float) done) * 100.0f) / ((float) total));
        if (progressRequestBody.percent != percentDone) {
            progressRequestBody.percent = percentDone;
            progressRequestBody.listener.onProgress(done, total);
        }
    }
}
