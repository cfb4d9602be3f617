/*
 * Runnable that calls loadPage(true) on the owner fragment, so a page reload can be posted to a
 * handler and run later.
 */
package app.share.sharedwithme;

public final class RefreshRunnable implements Runnable {

    // fields
    public final SharedWithMeFragment owner;

    // constructor
    public RefreshRunnable(SharedWithMeFragment owner)
    {
        this.owner = owner;
    }

    // listeners callbacks
    @Override
    public final void run() {
        owner.loadPage(true);
    }
}
