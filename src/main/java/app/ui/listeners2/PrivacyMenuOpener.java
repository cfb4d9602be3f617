/*
 * Opens the privacy choice for a favorites item, gated by the secure preference "publicFiles".
 * When that value is "0", an UpgradePlanDialog appears instead. Otherwise a popup built from
 * menu_privacy appears under anchor, and PrivacyMenuItemListener receives the fragment, the shared
 * AtomicReference and the anchor to handle the pick.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import java.util.concurrent.atomic.AtomicReference;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.files.dialog.UpgradePlanDialog;
import app.network.ApiClient;

public final class PrivacyMenuOpener implements View.OnClickListener {
    public final FavoritesFragment fragment;
    public final TextView anchor;
    public final AtomicReference holder;

    public PrivacyMenuOpener(FavoritesFragment fragment, TextView anchor, AtomicReference holder) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AppUtils session = fragment.prefs;
        boolean isDisabled = session.getSecurePreference("publicFiles").equalsIgnoreCase("0");
        // Public files not allowed on this plan: offer an upgrade instead of the menu
        if (!session.getSecurePreference("publicFiles").equalsIgnoreCase("-1") && isDisabled) {
            new UpgradePlanDialog(fragment.prefs, fragment.getActivity());
        } else {
            PopupMenu menu = new PopupMenu(fragment.getActivity(), anchor);
            MenuItem item = TextHelpers.inflateMenuAndFind(menu, menu.getMenuInflater(), R.menu.menu_privacy,
                    R.id.menu_public);
            // The item that this helper looks up by menu_private gets its title from the localized
            // strings.
            TextHelpers.setMenuTitleAndFind(fragment.prefs, item, menu, R.id.menu_private)
                    .setTitle(ApiClient.getStrings(fragment.prefs).getPrivateLabel());
            menu.setOnMenuItemClickListener(new PrivacyMenuItemListener(fragment, holder, anchor));
            menu.show();
        }
    }
}
