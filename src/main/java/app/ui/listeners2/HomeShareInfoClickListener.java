/*
 * Shows the app's info alert when tapped: the tapped view gets a strong bounce, then the host
 * fragment opens a message dialog whose title and body are both looked up through
 * ApiClient.getStrings.
 */
package app.ui.listeners2;

import android.view.View;
import app.network.ApiClient;

public final class HomeShareInfoClickListener implements View.OnClickListener {
    public final HomeDashboardFragment host;

    public HomeShareInfoClickListener(HomeDashboardFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The view bounces first, then the alert opens.
        host.sessionManager.bounceViewStrong(view);
        host.showMessageDialog(ApiClient.getStrings(host.sessionManager).getInfo(),
                ApiClient.getStrings(host.sessionManager).getInfoMessage());
    }
}
