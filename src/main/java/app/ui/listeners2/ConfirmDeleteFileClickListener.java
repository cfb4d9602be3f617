/*
 * Click handler on a file's delete option in a bottom sheet: it briefly blocks repeat clicks,
 * animates the option's label, closes the sheet and asks for confirmation in a non-cancelable
 * dialog. Only the positive button acts, through DialogConfirmListener with the fragment and the
 * stored file name; the negative button has no listener, so it only closes the dialog.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

/**
 * Displays a dialog asking the user to confirm the action on a file
 */
public final class ConfirmDeleteFileClickListener implements View.OnClickListener {

    public final MyFolderFragment owner;
    public final TextView titleView;
    public final BottomSheetDialog sheet;
    /**
     * Copied into a local called fileId and handed to DialogConfirmListener as the item to act on.
     */
    public final String fileName;

    public ConfirmDeleteFileClickListener(MyFolderFragment owner, TextView titleView, BottomSheetDialog sheet, String fileName) {
        this.owner = owner;
        this.titleView = titleView;
        this.sheet = sheet;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(final View v) {
        MyFolderFragment folderFragment = owner;
        TextView tvDelete = titleView;
        BottomSheetDialog infoSheet = sheet;
        String fileId = fileName;

        folderFragment.preferences.disableClickTemporarily(v);
        folderFragment.preferences.bounceViewStrong(tvDelete);
        infoSheet.dismiss();
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so one
        // of the two buttons has to be chosen.
        new MaterialAlertDialogBuilder(folderFragment.getActivity(), R.style.RoundedShapeDialog)
                .setTitle(ApiClient.getStrings(folderFragment.preferences).getConfirm())
                .setMessage(ApiClient.getStrings(folderFragment.preferences).getAreYouSure())
                .setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(folderFragment.preferences).getConfirm(), new DialogConfirmListener(folderFragment,
                        fileId))
                .setNegativeButton(ApiClient.getStrings(folderFragment.preferences).getCancel(), null)
                .show();

    }

}
