/*
 * Receives the profile request result for the contract file screen and dismisses the activity's
 * signatureRequestHelper whatever hasSession is.
 */
package app.contract.listeners;

import app.helpers2.ProfileRequester;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public class ContractFileLoadingListener implements ProfileRequester.ProfileListener {

    public final ContractFileDetailsActivity activity;

    public ContractFileLoadingListener(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean hasSession) {
        activity.signatureRequestHelper.dismiss();
    }
}
