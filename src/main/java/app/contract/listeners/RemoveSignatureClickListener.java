package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Removes the signatory whose box is the one being handled.
 */
public final class RemoveSignatureClickListener implements View.OnClickListener {
    public final ContractAddUserActivity activity;

    public RemoveSignatureClickListener(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sessionManager.disableClickTemporarily(view);
        activity.sessionManager.bounceViewStrong(view);
        // selectedSigners, profiles and userBoxes stay index-aligned by removing the same
        // index from each. The loop breaks at the first match because removal shifts later
        // indexes.
        for (int i = 0; i < activity.userBoxes.size(); i++) {
            int childId = activity.userBoxes.get(i).view.getId();
            int parentId = activity.draggedView.getId();
            if (parentId == childId) {
                activity.pdfView.removeView(activity.userBoxes.get(i).view);
                activity.selectedSigners.remove(i);
                activity.profiles.remove(i);
                activity.userBoxes.remove(i);
                activity.sessionManager.showSnackbarAboveView(
                        activity.sessionManager.getRootView(activity),
                        activity.getString(R.string.deleted_sign),
                        1500,
                        activity.usernameClickActionView
                );
                break;
            }
        }
        // Runs even when nothing matched.
        activity.usernameClickActionView.setVisibility(View.GONE);
        activity.loadUsers();
    }
}
