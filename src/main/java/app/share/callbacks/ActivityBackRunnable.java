package app.share.callbacks;

/** Runnable that navigates back from the owner's activity. */
public final class ActivityBackRunnable implements Runnable {
    public final ShareResultCallback owner;

    @Override
    public final void run() {
        // Navigates back on the activity held by the owner callback when run.
        this.owner.activity.onBackPressed();
    }

    public ActivityBackRunnable(ShareResultCallback shareResultCallback) {
        this.owner = shareResultCallback;
    }
}
