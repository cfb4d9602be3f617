/*
 * A profile request listener that hides the owner activity's loader when the request ends. It does
 * this on success and on failure alike.
 */
package app.share.callbacks;

import app.helpers2.ProfileRequester;

public final class ProgressHideListener implements ProfileRequester.ProfileListener {
    public final ShareOptionsCallback owner;

    @Override
    public final void onResult(boolean isSuccess) {
        this.owner.activity.loader.dismiss();
    }

    public ProgressHideListener(ShareOptionsCallback shareOptionsCallback) {
        this.owner = shareOptionsCallback;
    }
}
