/*
 * Runs when a two-factor change completes. It notifies the owning dialog's listener, closes the
 * dialog, then shows the two-way-disabled message on the activity's content view because the
 * dialog is already gone.
 */
package app.security.account;

import com.welnolia.banjiapp.R;

import app.ui.common.UiHelper;

public final class TwoWayDisabledListener implements TwoAuthUpdater.CompletionListener {

    public final ProfileFieldUpdateDialog owner;

    @Override
    public final void onComplete() {
        owner.listener.onComplete();
        owner.dismiss();
        UiHelper helper = owner.helper;
        String message = owner.getContext().getString(R.string.two_way_disable);
        helper.showSnackbar(helper.getContentView(owner.activity), message);
    }

    public TwoWayDisabledListener(ProfileFieldUpdateDialog owner) {
        this.owner = owner;
    }
}
