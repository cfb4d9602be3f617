/*
 * Runnable that reloads the shared items by calling fetchDocuments(true); the pager calls the same
 * method with false for further pages.
 */
package app.share.dialog;

/**
 * Reloads the shared items.
 */
public final class RefreshRunnable implements Runnable {
    public final SharedByMeFragment fragment;

    public RefreshRunnable(SharedByMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fetchDocuments(true);
    }
}
