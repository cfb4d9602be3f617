/*
 * Profile request listener that hides the owner activity's loading indicator once the request
 * completes, whether success is true or false.
 */
package app.share.sharedwithme;

import app.helpers2.ProfileRequester;

public final class ShareRefreshListener2 implements ProfileRequester.ProfileListener {

    // fields
    public final ShareConfirmContext owner;

    // constructor
    public ShareRefreshListener2(ShareConfirmContext owner)
    {
        this.owner = owner;
    }

    // listeners callbacks
    @Override
    public final void onResult(boolean success) {
        owner.outer.activity.loadingHelper.hide();
    }
}
