/*
 * From a dialog on the details screen, opens the profile screen in signature-edit mode. It
 * disables the tapped view for a while, closes the dialog, starts ProfileActivity with the extra
 * EDIT_SIGN set to the string "TRUE", and applies a slide transition.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class FileDetailsProfileClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final Dialog dialog;

    public FileDetailsProfileClickListener(ContractFileDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.sessionManager.disableClickTemporarily(view);
        dialog.dismiss();
        Intent intent = new Intent(activity, ProfileActivity.class);
        Bundle extras = new Bundle();
        extras.putString("EDIT_SIGN", "TRUE");
        intent.putExtras(extras);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
