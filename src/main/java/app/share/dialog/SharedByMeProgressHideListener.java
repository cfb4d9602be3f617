/*
 * Dismisses the fragment's shareActionHelper when the profile request reports back, whether the
 * result is true or false.
 */
package app.share.dialog;

import app.helpers2.ProfileRequester;

public final class SharedByMeProgressHideListener implements ProfileRequester.ProfileListener {
    public final SharedByMeFragment holder;

    public SharedByMeProgressHideListener(SharedByMeFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean result) {
        holder.shareActionHelper.dismiss();
    }
}
