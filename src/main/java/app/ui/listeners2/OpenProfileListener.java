/*
 * Dialog button handler on the folder screen that dismisses the dialog, then opens the profile
 * screen with a slide transition. The extra enable_drive is set to the string true, not a boolean.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

public final class OpenProfileListener implements DialogInterface.OnClickListener {
    public final MyFolderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int choice) {
        // The local variable shadows the field but refers to the same fragment, so every call
        // below acts on the folder screen.
        Fragment fragment = this.fragment;
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("enable_drive", "true");
        intent.putExtras(bundle);

        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public OpenProfileListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }
}
