/*
 * Click handler on the folder screen that reads the publicFiles secure preference and chooses
 * between an upgrade prompt and a public or private popup menu. The menu is anchored on the given
 * text view. Its item clicks go to PublicPrivateMenuListener along with the shared result holder
 * and the anchor.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import java.util.concurrent.atomic.AtomicReference;

import app.files.dialog.UpgradePlanDialog;
import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class PrivacyMenuListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView anchor;
    public final AtomicReference result;

    @Override
    public final void onClick(View view) {
        boolean isOff = fragment.preferences.getSecurePreference("publicFiles").equalsIgnoreCase("0");
        boolean hasAccess = !fragment.preferences.getSecurePreference("publicFiles").equalsIgnoreCase("-1");

        // For a value of 0, both checks pass and the upgrade dialog opens. For -1, 1 or any other
        // value, the popup menu is shown.
        if (isOff && hasAccess) {
            new UpgradePlanDialog(fragment.preferences, fragment.getActivity());
        } else {
            PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), anchor);

            MenuItem publicItem = TextHelpers.inflateMenuAndFind(popupMenu, popupMenu.getMenuInflater(), R.menu.menu_privacy, R.id.menu_public);
            // The helper returns the private item, whose title is then set to the localized
            // private label.
            TextHelpers.setMenuTitleAndFind(fragment.preferences, publicItem, popupMenu, R.id.menu_private).setTitle(ApiClient.getStrings(fragment.preferences).getPrivateLabel());
            popupMenu.setOnMenuItemClickListener(new PublicPrivateMenuListener(fragment, result, anchor));
            popupMenu.show();
        }
    }

    public PrivacyMenuListener(MyFolderFragment fragment, TextView anchor, AtomicReference result) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.result = result;
    }
}
