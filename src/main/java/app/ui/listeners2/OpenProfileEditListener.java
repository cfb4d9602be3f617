package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

import java.util.Objects;

public final class OpenProfileEditListener implements android.content.DialogInterface.OnClickListener {
    public final FavoritesFragment fragment;

    public OpenProfileEditListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the position
     *               of the item clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        Bundle extras = new Bundle();
        // Stored as the string "TRUE", not a boolean, so it has to be read with getString.
        extras.putString("EDIT_SIGN","TRUE");
        intent.putExtras(extras);
        fragment.startActivity(intent);
        // Applies only when called right after startActivity, so it animates the transition just
        // started.
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
