package app.share.callbacks;

import android.widget.RadioGroup;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

/**
 * Applies the chosen radio option to every pending share request, then redraws the list.
 */
public final class SharePermissionRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ShareWithUsernameActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ShareWithUsernameActivity shareWithUsernameActivity = this.activity;
        int i2 = 0;
        Long no = 0L;
        Long yes = 1L;
        // Grant turns download and share on and edit off.
        if (i == R.id.checkboxGrant) {
            // The loop runs over shareUsers but writes selectedUids at the same index, so
            // selectedUids must be at least as long.
            for (; i2 < shareWithUsernameActivity.shareUsers.size(); i2++) {
                shareWithUsernameActivity.selectedUids.get(i2).setDownloadable(yes);
                shareWithUsernameActivity.selectedUids.get(i2).setShareable(yes);
                shareWithUsernameActivity.selectedUids.get(i2).setEditable(no);
                // User ids are rewritten on every change from the matching shareUsers entry.
                shareWithUsernameActivity.selectedUids.get(i2).setUserId(shareWithUsernameActivity.shareUsers.get(i2).getData().getSignerId());
            }
        } else if (i == R.id.checkboxRevoke) {
            for (; i2 < shareWithUsernameActivity.shareUsers.size(); i2++) {
                shareWithUsernameActivity.selectedUids.get(i2).setDownloadable(no);
                shareWithUsernameActivity.selectedUids.get(i2).setShareable(no);
                shareWithUsernameActivity.selectedUids.get(i2).setEditable(no);
                shareWithUsernameActivity.selectedUids.get(i2).setUserId(shareWithUsernameActivity.shareUsers.get(i2).getData().getSignerId());
            }
        } else {
            // Any other checked id, including -1 when the group is cleared, returns without
            // touching the requests or the list.
            if (i != R.id.checkboxEditor) {
                return;
            }
            // Editor turns all three flags on.
            for (; i2 < shareWithUsernameActivity.shareUsers.size(); i2++) {
                shareWithUsernameActivity.selectedUids.get(i2).setDownloadable(yes);
                shareWithUsernameActivity.selectedUids.get(i2).setShareable(yes);
                shareWithUsernameActivity.selectedUids.get(i2).setEditable(yes);
                shareWithUsernameActivity.selectedUids.get(i2).setUserId(shareWithUsernameActivity.shareUsers.get(i2).getData().getSignerId());
            }
        }

        shareWithUsernameActivity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public SharePermissionRadioListener(ShareWithUsernameActivity shareWithUsernameActivity) {
        this.activity = shareWithUsernameActivity;
    }
}
