/*
 * Answers a dialog button by closing that dialog and opening ProfileActivity with a slide
 * transition. The extra "enable_drive" is passed as the string "true" rather than a boolean, so
 * the receiving side has to read it with getString.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

public final class ProfileNavigateListener implements DialogInterface.OnClickListener {
    public final HomeDashboardFragment owner;
    public ProfileNavigateListener(HomeDashboardFragment fragment) {
        owner = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
        Intent myIntent = new Intent(owner.getActivity(), ProfileActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("enable_drive", "true");
        myIntent.putExtras(mBundle);
        owner.startActivity(myIntent);
        owner.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
