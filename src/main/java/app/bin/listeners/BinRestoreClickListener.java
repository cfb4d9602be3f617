package app.bin.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.bin.BinActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.model.filelist.FileItem;

/**
 * Restore action from an item's bottom sheet. Shared items need a Yes/No answer first, while
 * unshared items are restored at once.
 */
public final class BinRestoreClickListener implements View.OnClickListener {
    public final BinActivity activity;
    public final BottomSheetDialog dialog;
    public final int position;
    public final String name;
    public final boolean force;

    @Override
    public final void onClick(View view) {
        BinActivity binActivity = this.activity;
        AppCompatDialog appDialog = this.dialog;
        int position = this.position;
        String name = this.name;
        boolean force = this.force;
        // The click is disabled briefly so a double tap can't start two restores. The sheet is
        // closed before any prompt appears.
        binActivity.utils.disableClickTemporarily(view);
        appDialog.dismiss();
        // position indexes into the job holder of the first binItems entry, and the result is cast
        // to FileItem.
        FileItem itemFromJobHolder = (FileItem) TextHelpers.getItemFromJobHolder(binActivity.binItems.get(0), position);
        if (itemFromJobHolder.getSharedCount() > 0) {
            // The prompt can't be cancelled, so the user must choose. Both answers restore; No
            // passes true as the last restoreItems argument.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(binActivity, R.style.RoundedShapeDialog);
            TextHelpers.setDialogTitleFromRes(binActivity.utils, builder)
                    .setMessage(ApiClient.getStrings(binActivity.utils).getSelectedItemShared())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(binActivity.utils).getYes(), new BinDeleteClickListener(binActivity, name, force))
                    .setNegativeButton(ApiClient.getStrings(binActivity.utils).getNoLabel(), new BinDeleteCancelListener(binActivity, name, force))
                    .show();
        } else {
            // This is the same call the Yes button makes.
            binActivity.restoreItems(false, name, force, false);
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
