/*
 * Click handler for the purge action in a bin item's bottom sheet. It closes the sheet and asks
 * for confirmation in a non-cancelable dialog whose Yes button runs BinDeleteAllConfirmListener
 * with the same name and force.
 */
package app.bin.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.bin.BinActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

public final class BinPurgeClickListener implements View.OnClickListener {
    public final BinActivity activity;
    public final BottomSheetDialog dialog;
    public final String name;
    public final boolean force;

    @Override
    public final void onClick(View view) {
        activity.utils.disableClickTemporarily(view);
        dialog.dismiss();
        // Title, message and labels come from ApiClient.getStrings. Cancel has a null listener, so
        // that button only closes the dialog, and setCancelable(false) leaves the buttons as the
        // only way out.
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                .setTitle(ApiClient.getStrings(activity.utils).getDeleteForever())
                .setMessage(ApiClient.getStrings(activity.utils).getSureToDelete())
                .setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(activity.utils).getYes(), new BinDeleteAllConfirmListener(activity, name, force))
                .setNegativeButton(ApiClient.getStrings(activity.utils).getCancel(), null)
                .show();
    }

    public BinPurgeClickListener(BinActivity binActivity, BottomSheetDialog bottomSheetDialog, String name, boolean force) {
        this.activity = binActivity;
        this.dialog = bottomSheetDialog;
        this.name = name;
        this.force = force;
    }
}
