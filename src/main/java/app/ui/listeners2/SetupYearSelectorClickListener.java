/*
 * Throttles repeated taps on the clicked view through the session manager, then asks the host
 * fragment to set up its year selector.
 */
package app.ui.listeners2;

import android.view.View;

public final class SetupYearSelectorClickListener implements View.OnClickListener {
    public final HomeDashboardFragment host;

    @Override
    public final void onClick(View view) {
        host.sessionManager.disableClickTemporarily(view);
        host.setupYearSelector();
    }

    public SetupYearSelectorClickListener(HomeDashboardFragment homeDashboardFragment) {
        this.host = homeDashboardFragment;
    }
}
