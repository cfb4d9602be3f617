package app.share.callbacks;

import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

import app.files.dialog.UpgradePlanDialog;

/**
 * Upgrade-plan dialog callback that leaves the share screen whatever the result.
 */
public final class ShareExitBackListener implements UpgradePlanDialog.UpgradeCallback {
    public final ShareWithUsernameActivity activity;

    @Override
    public final void onResult(boolean isSuccess) {
        // isSuccess is ignored, so both outcomes navigate back.
        this.activity.onBackPressed();
    }

    public ShareExitBackListener(ShareWithUsernameActivity shareWithUsernameActivity) {
        this.activity = shareWithUsernameActivity;
    }
}
