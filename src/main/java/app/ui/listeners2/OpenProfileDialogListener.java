/*
 * Dialog button handler that dismisses the dialog and opens ProfileActivity with the extra
 * EDIT_SIGN set to the string "TRUE", using a slide-in-from-right transition.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * A listener which triggers the redirecting to the profile page
 */
public final class OpenProfileDialogListener implements DialogInterface.OnClickListener {

    public final MyFolderFragment owner;

    public OpenProfileDialogListener(MyFolderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        MyFolderFragment folderFragment = owner;
        dialog.dismiss();
        Intent intent = new Intent(folderFragment.getActivity(), ProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("EDIT_SIGN", "TRUE");
        intent.putExtras(bundle);
        folderFragment.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to that launch;
        // getActivity() must be non-null, so the fragment has to be attached.
        folderFragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

}
