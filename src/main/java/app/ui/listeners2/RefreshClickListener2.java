package app.ui.listeners2;

import android.view.View;

public final class RefreshClickListener2 implements View.OnClickListener {
    public final HomeDashboardFragment host;

    public RefreshClickListener2(HomeDashboardFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The view bounces first, then the alert opens.
        host.sessionManager.bounceViewStrong(view);
        host.showAlert(j.u.a.q(host.sessionManager).getAlertTitle(),
                j.u.a.q(host.sessionManager).getAlertMessage());
    }
}
