package app.share.dialog;

import app.helpers2.ProfileRequester;

public final class ShareRefreshCallback implements ProfileRequester.ProfileListener {
    public final ShareRequestHolder holder;

    public ShareRefreshCallback(ShareRequestHolder holder) {
        this.holder = holder;
    }

    /**
     * The progress indicator is hidden whether or not the profile request succeeded.
     */
    @Override
    public void onResult(boolean success) {
        holder.outer.activity.progressHelper.dismiss();
    }
}
