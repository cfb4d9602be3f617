package app.ui.listeners2;

import android.view.View;

public final class RefreshClickListener4 implements View.OnClickListener {
    public final HomeDashboardFragment host;

    @Override
    public final void onClick(View view) {
        // Guards against a double tap before asking the host to refresh.
        host.sessionManager.disableClickTemporarily(view);
        host.setupYearSelector();
    }

    public RefreshClickListener4(HomeDashboardFragment homeDashboardFragment) {
        this.host = homeDashboardFragment;
    }
}
