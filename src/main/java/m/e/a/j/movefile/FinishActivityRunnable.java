/*
 * Runnable that MoveFileSaveCallback posts with a delay; when it runs, it finishes the activity
 * held by that callback.
 */
package m.e.a.j.movefile;

public final class FinishActivityRunnable implements Runnable {
    public final MoveFileSaveCallback callback;

    public FinishActivityRunnable(MoveFileSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.finish();
    }
}
