package app.share.dialog;

import app.helpers2.ProfileRequester;

/**
 * Hides the fragment's progress indicator for both true and false results.
 */
public final class ActivityRefreshCallback implements ProfileRequester.ProfileListener {
    public final SharedFilesHolder holder;

    public ActivityRefreshCallback(SharedFilesHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean result) {
        holder.owner.fragment.progressHelper.dismiss();
    }
}
