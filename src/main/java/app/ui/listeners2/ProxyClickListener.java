/*
 * Forwards a tap to the fragment's FAB after briefly blocking repeat taps on the tapped view, so
 * both views run the same FAB action.
 */
package app.ui.listeners2;

import android.view.View;

public final class ProxyClickListener implements View.OnClickListener {
    public final MyFolderFragment owner;

    public ProxyClickListener(MyFolderFragment owner) { this.owner = owner; }

    @Override
    public final void onClick(View v) {
        owner.preferences.disableClickTemporarily(v);
        owner.fab.performClick();
    }
}
