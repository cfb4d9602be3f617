package app.contract.listeners;

import app.helpers2.ProfileRequester;

public final class RefreshListener implements ProfileRequester.ProfileListener {
    public final RefreshWrapper.Holder wrapper;

    public RefreshListener(RefreshWrapper.Holder wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onResult(boolean success) {
        RefreshWrapper.Holder wrapper = this.wrapper;
        wrapper.owner.activity.listLoader.reload();
    }
}
