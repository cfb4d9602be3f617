package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Removes the placed signature whose view id equals the remove button's id.
 */
public final class RemoveSignatureClickListener implements View.OnClickListener {
    public final ContractAddUserActivity activity;

    public RemoveSignatureClickListener(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.appUtils.disableClickTemporarily(view);
        activity.appUtils.bounceViewStrong(view);
        // signatureFiles, placedSignatures and signatures stay index-aligned by removing the same
        // index from each. The loop breaks at the first match because removal shifts later
        // indexes.
        for (int i = 0; i < activity.signatures.size(); i++) {
            int childId = activity.signatures.get(i).view.getId();
            int parentId = activity.removeButton.getId();
            if (parentId == childId) {
                activity.pdfView.removeView(activity.signatures.get(i).view);
                activity.signatureFiles.remove(i);
                activity.placedSignatures.remove(i);
                activity.signatures.remove(i);
                activity.appUtils.showSnackbarAboveView(
                        activity.appUtils.getRootView(activity),
                        activity.getString(R.string.deleted_sign),
                        1500,
                        activity.usernameClickActionView
                );
                break;
            }
        }
        // Runs even when nothing matched.
        activity.usernameClickActionView.setVisibility(View.GONE);
        activity.updateSignatureList(true);
    }
}
