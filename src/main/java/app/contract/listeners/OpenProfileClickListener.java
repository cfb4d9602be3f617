/*
 * Opens the profile screen from a dialog on the shared-with-me contracts screen. Before that, it
 * briefly disables the tapped view and closes the dialog.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

public final class OpenProfileClickListener implements View.OnClickListener {
    public final ContractSharedWithMeActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        dialog.dismiss();
        Intent intent = new Intent(activity, ProfileActivity.class);
        Bundle bundle = new Bundle();
        // The EDIT_SIGN extra is put as the string "TRUE", not as a boolean, so the receiving
        // screen has to read it as a string.
        bundle.putString("EDIT_SIGN", "TRUE");
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // This follows startActivity so that the slide-from-right transition applies to this
        // launch.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public OpenProfileClickListener(ContractSharedWithMeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
