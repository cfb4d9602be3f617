/*
 * Dialog button handler that dismisses the dialog and opens ProfileActivity from the favorites
 * fragment. It passes enable_drive as the string "true" in the extras and slides the new screen in
 * from the right.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

public final class OpenProfileClickListener implements DialogInterface.OnClickListener {
    public final FavoritesFragment fragment;

    public OpenProfileClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("enable_drive", "true");
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to that launch.
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
