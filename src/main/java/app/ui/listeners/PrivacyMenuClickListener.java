package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

import app.helpers.TextHelpers;

import app.network.ApiClient;

/**
 * Click Listener for displaying the Privacy options menu view within the Security Privacy settings dialog.
 * It also implements the menu item click operation.
 */
public final class PrivacyMenuClickListener implements View.OnClickListener {

    // Activity Context
    public final ProfileActivity activity;
    public final Dialog dialog;
    public final TextView privacyText;

    public PrivacyMenuClickListener(ProfileActivity activity, Dialog dialog, TextView privacyText) {
        this.activity = activity;
        this.dialog = dialog;
        this.privacyText = privacyText;
    }

    /**
     * A new popup is built on every click, anchored to langSelectImg in the dialog rather than to
     * the clicked view.
     */
    @Override
    public final void onClick(View v) {
        View view = dialog.findViewById(R.id.langSelectImg);
        PopupMenu menu = new PopupMenu(activity, view);
        // Titles from ApiClient strings replace those in menu_privacy each time the menu is built.
        TextHelpers.inflateMenuAndFind(menu, menu.getMenuInflater(), R.menu.menu_privacy, R.id.menu_public)
                .setTitle(ApiClient.getStrings(activity.session).getPublicLabel());

        menu.getMenu().findItem(R.id.menu_private).setTitle(ApiClient.getStrings(activity.session).getPrivateLabel());

        // Handle Menu Item Click
        menu.setOnMenuItemClickListener(new ProfileMenuItemListener(activity, privacyText));
        menu.show();
    }
}
