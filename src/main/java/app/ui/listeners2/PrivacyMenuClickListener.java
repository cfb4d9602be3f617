/*
 * Builds a fresh privacy popup anchored to the given TextView on each click and titles its private
 * item from the app's string set. The shared selection holder goes to PrivacyMenuItemListener,
 * which receives the item clicks.
 */
package app.ui.listeners2;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import app.helpers.TextHelpers;

import java.util.concurrent.atomic.AtomicReference;
import app.network.ApiClient;

/**
 * Listener for opening the privacy popup and wiring its menu item listener.
 */
public final class PrivacyMenuClickListener implements View.OnClickListener {

    public final FavoritesFragment fragment;
    public final TextView anchor;
    /**
     * This holder is passed unchanged to PrivacyMenuItemListener, so the menu choice reaches the
     * holder the caller supplied.
     */
    public final AtomicReference selected;

    public PrivacyMenuClickListener(FavoritesFragment fragment, TextView anchor, AtomicReference selected) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        // A new PopupMenu is built for each click, so no menu state carries over between clicks.
        PopupMenu popup = new PopupMenu(fragment.getActivity(), anchor);
        MenuInflater inflater = popup.getMenuInflater();
        MenuItem publicOption = TextHelpers.inflateMenuAndFind(popup, inflater, R.menu.menu_privacy, R.id.menu_public);
        MenuItem privateOption = TextHelpers.setMenuTitleAndFind(fragment.prefs, publicOption, popup, R.id.menu_private);
        privateOption.setTitle(ApiClient.getStrings(fragment.prefs).getPrivateLabel());
        PrivacyMenuItemListener menuListener = new PrivacyMenuItemListener(fragment, selected, anchor);
        popup.setOnMenuItemClickListener(menuListener);
        popup.show();
    }
}
