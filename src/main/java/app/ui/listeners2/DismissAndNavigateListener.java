/*
 * Dialog button handler that closes the dialog, then has host.sessionManager open the portal
 * profile from the host's activity.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import java.util.Objects;

public final class DismissAndNavigateListener implements DialogInterface.OnClickListener {
    public final HomeDashboardFragment host;

    public DismissAndNavigateListener(HomeDashboardFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null host fails here, before the dialog is dismissed.
        Objects.requireNonNull(host);
        dialog.dismiss();
        host.sessionManager.openPortalProfile(host.getActivity());
    }
}
