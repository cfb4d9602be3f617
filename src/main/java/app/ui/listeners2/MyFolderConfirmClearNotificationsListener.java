/*
 * Click handler that shows a confirmation dialog before notifications are cleared. The title,
 * message and button labels come from ApiClient.labels(fragment.preferences), and the dialog uses
 * the rounded dialog style. The No button gets the shared
 * ClearNotificationsCancelListener.INSTANCE.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import app.network.ApiClient;

/**
 * Asks for confirmation before clearing the notifications; only the Yes button runs
 * MyFolderClearNotificationsListener on the items with the notifications dialog.
 */
public final class MyFolderConfirmClearNotificationsListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final List items;
    public final Dialog loadingDialog;

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.disableClickTemporarily(view);
        try {
            // With setCancelable(false), back presses and outside taps do not close the dialog, so
            // only Yes or No ends it; items and loadingDialog reach the Yes handler unchanged.
            new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle(ApiClient.labels(fragment.preferences).getConfirm())
                    .setMessage(ApiClient.labels(fragment.preferences).getAreYouSure()).setCancelable(false)
                    .setPositiveButton(ApiClient.labels(fragment.preferences).getYes(), new MyFolderClearNotificationsListener(fragment, items, loadingDialog))
                    .setNegativeButton(ApiClient.labels(fragment.preferences).getNoLabel(), ClearNotificationsCancelListener.INSTANCE).show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is only logged, and no dialog
            // appears.
            e.printStackTrace();
        }
    }

    public MyFolderConfirmClearNotificationsListener(MyFolderFragment myFolderFragment, List list, Dialog dialog) {
        this.fragment = myFolderFragment;
        this.items = list;
        this.loadingDialog = dialog;
    }
}
