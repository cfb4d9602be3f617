/*
 * Turns a delete tap in a folder's bottom sheet into a two-step confirmation. The tapped view is
 * briefly disabled, the text view bounced and the sheet dismissed, then a non-cancelable alert
 * asks for confirmation. Only the positive button hands the fragment, the sheet and the label to
 * ConfirmDeleteClickListener; the negative button just closes the alert.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

public final class ConfirmDeleteFolderClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView textView;
    public final BottomSheetDialog dialog;
    public final String label;

    public ConfirmDeleteFolderClickListener(MyFolderFragment fragment, TextView textView, BottomSheetDialog dialog, String label) {
        this.fragment = fragment;
        this.textView = textView;
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        MyFolderFragment folderFragment = fragment;
        folderFragment.preferences.disableClickTemporarily(view);
        folderFragment.preferences.bounceViewStrong(textView);
        // The sheet is closed before the alert appears, so the sheet passed to
        // ConfirmDeleteClickListener is already dismissed.
        dialog.dismiss();
        // Because the alert is not cancelable, back presses and outside taps cannot close it; one
        // of the two buttons must be chosen.
        new MaterialAlertDialogBuilder(folderFragment.getActivity(), R.style.RoundedShapeDialog)
                .setTitle(ApiClient.getStrings(folderFragment.preferences).getConfirm())
                .setMessage(ApiClient.getStrings(folderFragment.preferences).getAreYouSure())

                .setCancelable(false)

                .setPositiveButton(ApiClient.getStrings(folderFragment.preferences).getYes(),
                        new ConfirmDeleteClickListener(folderFragment, dialog, label))
                .setNegativeButton(ApiClient.getStrings(folderFragment.preferences).getNoLabel(),
                        null)
                .show();
    }
}
