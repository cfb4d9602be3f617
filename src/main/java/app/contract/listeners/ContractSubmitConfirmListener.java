/*
 * Confirm handler for a bottom sheet. On click it briefly disables the view, starts the progress
 * button's animation, dismisses the sheet and submits the sign status for the stored index. The
 * text from the input is passed along. The index and input are fixed when the listener is built,
 * and the sheet is already closed when submitSignStatus runs.
 */
package app.contract.listeners;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import app.network.RequestKeys;

import java.util.Objects;

public final class ContractSubmitConfirmListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final CircularProgressButton button;
    public final BottomSheetDialog dialog;
    public final int index;
    public final TextInputEditText input;

    public ContractSubmitConfirmListener(UploadContractSubFolderActivity activity, CircularProgressButton button, BottomSheetDialog dialog, int index, TextInputEditText input) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
        this.index = index;
        this.input = input;
    }

    @Override
    public final void onClick(final View view) {
        activity.session.disableClickTemporarily(view);
        Objects.requireNonNull(button);
        (button).startAnimation(RequestKeys.ParamsKey);
        dialog.dismiss();
        // The text is passed exactly as typed, without trimming, and may be empty.
        activity.submitSignStatus(index, true, input.getText().toString());
    }
}
