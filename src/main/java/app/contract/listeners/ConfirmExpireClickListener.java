/*
 * Confirms an expiry choice from a bottom sheet and hands it to the shared-with-me screen. On
 * click it blocks repeat taps, starts the button's loading animation, toggles the keyboard, closes
 * the sheet and only then submits.
 */
package app.contract.listeners;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class ConfirmExpireClickListener implements View.OnClickListener {
    public final ContractSharedWithMeActivity activity;
    public final CircularProgressButton button;
    public final BottomSheetDialog dialog;
    /**
     * Passed through unchanged as the first argument of submitSignStatus.
     */
    public final int expireTime;
    public final TextInputEditText input;
    public final String token;

    public ConfirmExpireClickListener(final ContractSharedWithMeActivity activity, final CircularProgressButton button, final BottomSheetDialog dialog, final int expireTime, final TextInputEditText input, final String token){
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
        this.expireTime = expireTime;
        this.input = input;
        this.token = token;
    }

    @Override
    public void onClick(View view) {
        this.activity.session.disableClickTemporarily(view);
        // A null button fails here with NullPointerException, after the view is disabled but
        // before anything else changes.
        Objects.requireNonNull(button);
        button.startAnimation(app.network.RequestKeys.ParamsKey);
        this.activity.session.toggleKeyboard(this.activity);
        this.dialog.dismiss();
        // The text is read after the sheet is dismissed, so the input view must still be alive at
        // that point.
        this.activity.submitSignStatus(this.expireTime, true, this.input.getText().toString(), this.token);
    }
}
