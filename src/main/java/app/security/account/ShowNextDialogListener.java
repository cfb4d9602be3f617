/*
 * On click, closes both the given dialog and the owning ProfileFieldUpdateDialog. It then opens a
 * ProfileUpdateDialog with the owner's helper, activity, user info and token, and a completion
 * listener that does nothing.
 */
package app.security.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class ShowNextDialogListener implements View.OnClickListener {
    public final ProfileFieldUpdateDialog owner;
    public final Dialog dialog;

    @Override
    public final void onClick(View clickedView) {
        Objects.requireNonNull(owner);
        dialog.dismiss();
        owner.dismiss();
        Activity activity = owner.activity;
        String token = owner.token;
        (new ProfileUpdateDialog(owner.helper, activity, owner.userInfo, token, new EmptyCompleteListener(owner))).show();
    }

    public ShowNextDialogListener(ProfileFieldUpdateDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
