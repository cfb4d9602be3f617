/*
 * Click handler for the restore action in a bin item's bottom sheet. It closes the sheet, looks up
 * the item at position and restores it straight away when it has no shares. A shared item first
 * gets a non-cancelable prompt whose Yes and No buttons both end in restoreItems, through
 * BinDeleteClickListener and BinDeleteCancelListener, differing only in the last argument.
 */
package app.bin.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.bin.BinActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.model.filelist.FileItem;

public final class BinRestoreClickListener implements View.OnClickListener {
    public final BinActivity activity;
    public final BottomSheetDialog dialog;
    public final int position;
    public final String name;
    public final boolean force;

    @Override
    public final void onClick(View view) {
        activity.utils.disableClickTemporarily(view);
        dialog.dismiss();
        // position indexes into the data held by binItems.get(0), so binItems must hold at least
        // one entry here, and the looked-up item must be a FileItem for the cast.
        FileItem itemFromJobHolder = (FileItem) TextHelpers.getItemFromJobHolder(activity.binItems.get(0), position);
        // A shared count of 0 or less skips the prompt and takes the direct restore below.
        if (itemFromJobHolder.getSharedCount() > 0) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog);
            TextHelpers.setDialogTitleFromRes(activity.utils, builder)
                    .setMessage(ApiClient.getStrings(activity.utils).getSelectedItemShared())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(activity.utils).getYes(), new BinDeleteClickListener(activity, name, force))
                    .setNegativeButton(ApiClient.getStrings(activity.utils).getNoLabel(), new BinDeleteCancelListener(activity, name, force))
                    .show();
        } else {
            activity.restoreItems(false, name, force, false);
        }
    }

    public BinRestoreClickListener(BinActivity binActivity, BottomSheetDialog bottomSheetDialog, int position, String name, boolean force) {
        this.activity = binActivity;
        this.dialog = bottomSheetDialog;
        this.position = position;
        this.name = name;
        this.force = force;
    }
}
