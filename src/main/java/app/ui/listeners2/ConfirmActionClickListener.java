/*
 * Dialog button handler that dismisses the dialog and then has the home dashboard fragment's
 * session manager open the portal profile with the fragment's activity.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    public final HomeDashboardFragment fragment;

    public ConfirmActionClickListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.sessionManager.openPortalProfile(fragment.getActivity());
    }
}
