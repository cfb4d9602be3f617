/*
 * Posts BindViewsRunnable to the UI thread. getActivity() is used without a check, so the fragment
 * must still be attached.
 */
package app.ui.listeners2;

public final class UiRefreshRunnable implements Runnable {

    public final HomeDashboardFragment owner;

    @Override
    public final void run() {
        owner.getActivity().runOnUiThread(new BindViewsRunnable(owner));
    }

    public UiRefreshRunnable(HomeDashboardFragment owner) {
        this.owner = owner;
    }
}
