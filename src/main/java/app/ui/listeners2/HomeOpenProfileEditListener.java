/*
 * Dialog button handler that closes the dialog and opens the profile screen. It passes an
 * EDIT_SIGN extra set to the string "TRUE" and uses a slide transition.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

import java.util.Objects;

public final class HomeOpenProfileEditListener implements DialogInterface.OnClickListener {
    public final HomeDashboardFragment fragment;

    public HomeOpenProfileEditListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.fragment;
        // Throws at once if no fragment was given, before the dialog is touched.
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        Bundle args = new Bundle();
        args.putString("EDIT_SIGN", "TRUE");
        intent.putExtras(args);
        fragment.startActivity(intent);
        // Called right after startActivity so the slide animations replace the default transition.
        // getActivity() must be non-null here, as it already was for the Intent.
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
