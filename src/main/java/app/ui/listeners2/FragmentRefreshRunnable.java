/*
 * Runnable that reloads the favorites list through loadFiles(true) each time it runs.
 */
package app.ui.listeners2;

public final class FragmentRefreshRunnable implements Runnable {

    public final FavoritesFragment fragment;
    public FragmentRefreshRunnable(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadFiles(true);
    }
}
