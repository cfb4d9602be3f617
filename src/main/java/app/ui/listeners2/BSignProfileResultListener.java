package app.ui.listeners2;

import app.helpers2.ProfileRequester;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class BSignProfileResultListener implements ProfileRequester.ProfileListener {
    public final BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler callback;

    public BSignProfileResultListener(BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean result) {
        // The boolean is ignored; the loader is dismissed whether the result is true or false.
        callback.outer.fragment.sharedFileHelper.dismiss();
    }
}
