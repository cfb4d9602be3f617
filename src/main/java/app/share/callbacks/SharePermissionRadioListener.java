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
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ShareWithUsernameActivity shareWithUsernameActivity = this.activity;
        int i = 0;
        Long no = 0L;
        Long yes = 1L;
        // Grant turns download and share on and edit off.
        if (checkedId == R.id.checkboxGrant) {
            // The loop runs over shareUsers but writes selectedUids at the same index, so
            // selectedUids must be at least as long.
            for (; i < shareWithUsernameActivity.shareUsers.size(); i++) {
                shareWithUsernameActivity.selectedUids.get(i).setDownloadable(yes);
                shareWithUsernameActivity.selectedUids.get(i).setShareable(yes);
                shareWithUsernameActivity.selectedUids.get(i).setEditable(no);
                // User ids are rewritten on every change from the matching shareUsers entry.
                shareWithUsernameActivity.selectedUids.get(i).setUserId(shareWithUsernameActivity.shareUsers.get(i).getData().getSignerId());
            }
        } else if (checkedId == R.id.checkboxRevoke) {
            for (; i < shareWithUsernameActivity.shareUsers.size(); i++) {
                shareWithUsernameActivity.selectedUids.get(i).setDownloadable(no);
                shareWithUsernameActivity.selectedUids.get(i).setShareable(no);
                shareWithUsernameActivity.selectedUids.get(i).setEditable(no);
                shareWithUsernameActivity.selectedUids.get(i).setUserId(shareWithUsernameActivity.shareUsers.get(i).getData().getSignerId());
            }
        } else {
            // Any other checked id, including -1 when the group is cleared, returns without
            // touching the requests or the list.
            if (checkedId != R.id.checkboxEditor) {
                return;
            }
            // Editor turns all three flags on.
            for (; i < shareWithUsernameActivity.shareUsers.size(); i++) {
                shareWithUsernameActivity.selectedUids.get(i).setDownloadable(yes);
                shareWithUsernameActivity.selectedUids.get(i).setShareable(yes);
                shareWithUsernameActivity.selectedUids.get(i).setEditable(yes);
                shareWithUsernameActivity.selectedUids.get(i).setUserId(shareWithUsernameActivity.shareUsers.get(i).getData().getSignerId());
            }
        }

        shareWithUsernameActivity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public SharePermissionRadioListener(ShareWithUsernameActivity shareWithUsernameActivity) {
        this.activity = shareWithUsernameActivity;
    }
}
