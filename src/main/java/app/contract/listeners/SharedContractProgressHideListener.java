/*
 * Profile-request listener that dismisses the helper dialog of the wrapped callback's activity
 * once a result arrives, whether it succeeded or failed.
 */
package app.contract.listeners;

import app.helpers2.ProfileRequester;

public final class SharedContractProgressHideListener implements ProfileRequester.ProfileListener {
    public final SharedContractCallback wrapper;

    public SharedContractProgressHideListener(SharedContractCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onResult(boolean success) {
        wrapper.activity.helper.dismiss();
    }
}
