package app.ui.listeners2;

import app.helpers2.ProfileRequester;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment$c$a;

public final class PermissionResultCallback implements ProfileRequester.ProfileListener {
    public final BSignDashboardFragment$c$a callback;

    public PermissionResultCallback(BSignDashboardFragment$c$a callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean result) {
        // The boolean is ignored; the refresh runs whether the result is true or false.
        callback.outer.fragment.sharedFileHelper.refresh();
    }
}
