/*
 * On click, closes the given dialog and starts a TwoAuthUpdater built from the owning dialog's
 * activity, helper, token, context and user info. It calls sendTwoAuth with true and a
 * TwoWayEnableListener that reports back to the owner.
 */
package app.security.account;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class StartTaskListener implements View.OnClickListener {
    public final ProfileFieldUpdateDialog owner;
    public final Dialog dialog;

    @Override
    public final void onClick(View clickedView) {
        Objects.requireNonNull(owner);
        dialog.dismiss();
        TwoAuthUpdater updater = new TwoAuthUpdater(owner.activity, owner.helper, owner.token, owner.getContext(), owner.userInfo);
        TwoAuthUpdater.CompletionListener listener = new TwoWayEnableListener(owner);
        updater.sendTwoAuth(listener, true);
    }

    public StartTaskListener(ProfileFieldUpdateDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
