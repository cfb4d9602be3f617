package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

import java.util.List;

public final class ConfirmClearNotificationsListener implements android.view.View.OnClickListener {
    public final HomeDashboardFragment presenter;
    public final List list;
    public final Dialog dialog;

    public ConfirmClearNotificationsListener(HomeDashboardFragment presenter, List list, Dialog dialog) {
        this.presenter = presenter;
        this.list = list;
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Tracks both an impression and a click for the same view.
        presenter.sessionManager.bounceViewStrong(view);
        presenter.sessionManager.disableClickTemporarily(view);
        try {
            // Cannot be cancelled by tapping outside, so the user must choose OK or Cancel. OK
            // passes the list and the outer dialog to HomeClearNotificationsListener. A failure while
            // building the dialog is only printed.
            new MaterialAlertDialogBuilder(presenter.getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(ApiClient.getStrings(presenter.sessionManager).getConfirm())
                    .setMessage(ApiClient.getStrings(presenter.sessionManager).getSureToClearall())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(presenter.sessionManager).getOk(), new HomeClearNotificationsListener(presenter, list, dialog))
                    .setNegativeButton(ApiClient.getStrings(presenter.sessionManager).getCancel(), ScreenCloseListener.instance)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
