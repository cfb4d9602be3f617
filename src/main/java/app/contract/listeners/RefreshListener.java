package app.contract.listeners;

import app.helpers2.ProfileRequester;

public final class RefreshListener implements ProfileRequester.ProfileListener {
    public final SharedContractCallback wrapper;

    public RefreshListener(SharedContractCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onResult(boolean success) {
        wrapper.activity.helper.dismiss();
    }
}
