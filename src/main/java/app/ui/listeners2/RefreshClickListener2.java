package app.ui.listeners2;

import android.view.View;
import app.network.ApiClient;

public final class RefreshClickListener2 implements View.OnClickListener {
    public final HomeDashboardFragment host;

    public RefreshClickListener2(HomeDashboardFragment host) {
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
