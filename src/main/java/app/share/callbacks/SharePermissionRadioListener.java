/*
 * Applies the chosen radio option to every user in the share list at once. It writes the matching
 * permission flags and the signer id into each pending request in selectedUids, then refreshes the
 * list. Each shareUsers index must have a selectedUids entry at the same index.
 */
package app.share.callbacks;

import android.widget.RadioGroup;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

public final class SharePermissionRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ShareWithUsernameActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int i = 0;
        Long no = 0L;
        Long yes = 1L;
        if (checkedId == R.id.checkboxGrant) {
            // Grant gives download and share rights but no edit right. Revoke sets all three to 0.
            // Editor sets all three to 1. Each branch also copies the signer id from shareUsers at
            // the same index.
            for (; i < activity.shareUsers.size(); i++) {
                activity.selectedUids.get(i).setDownloadable(yes);
                activity.selectedUids.get(i).setShareable(yes);
                activity.selectedUids.get(i).setEditable(no);
                activity.selectedUids.get(i).setUserId(activity.shareUsers.get(i).getData().getSignerId());
            }
        } else if (checkedId == R.id.checkboxRevoke) {
            for (; i < activity.shareUsers.size(); i++) {
                activity.selectedUids.get(i).setDownloadable(no);
                activity.selectedUids.get(i).setShareable(no);
                activity.selectedUids.get(i).setEditable(no);
                activity.selectedUids.get(i).setUserId(activity.shareUsers.get(i).getData().getSignerId());
            }
        } else {
            // Any other checked id returns before the refresh, so the list is left as it was.
            if (checkedId != R.id.checkboxEditor) {
                return;
            }
            for (; i < activity.shareUsers.size(); i++) {
                activity.selectedUids.get(i).setDownloadable(yes);
                activity.selectedUids.get(i).setShareable(yes);
                activity.selectedUids.get(i).setEditable(yes);
                activity.selectedUids.get(i).setUserId(activity.shareUsers.get(i).getData().getSignerId());
            }
        }

        // The adapter is notified after every entry has been updated, so the list redraws once
        // with the new flags.
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public SharePermissionRadioListener(ShareWithUsernameActivity shareWithUsernameActivity) {
        this.activity = shareWithUsernameActivity;
    }
}
