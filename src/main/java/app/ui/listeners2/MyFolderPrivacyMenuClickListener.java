/*
 * Click handler that pops up the privacy menu anchored on a text view and relabels the private
 * entry with the localized string from the fragment's preferences. Item taps go to
 * PopupMenuItemListener, along with the fragment, the shared visibility reference and the same
 * text view.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import com.welnolia.banjiapp.R;

import java.util.concurrent.atomic.AtomicReference;

public final class MyFolderPrivacyMenuClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView anchor;
    /**
     * Untyped AtomicReference handed to PopupMenuItemListener, so that listener and the creator of
     * this one share a single holder.
     */
    public final AtomicReference visibilityRef;

    public MyFolderPrivacyMenuClickListener(MyFolderFragment fragment, TextView anchor, AtomicReference visibilityRef) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.visibilityRef = visibilityRef;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(fragment.getActivity(), anchor);
        // inflateMenuAndFind inflates menu_privacy and returns the public item. That item goes to
        // setMenuTitleAndFind, and the item it returns gets the private label.
        MenuItem item = TextHelpers.inflateMenuAndFind(menu, menu.getMenuInflater(), R.menu.menu_privacy, R.id.menu_public);
        TextHelpers.setMenuTitleAndFind(fragment.preferences, item, menu, R.id.menu_private).setTitle(ApiClient.getStrings(fragment.preferences).getPrivateLabel());
        menu.setOnMenuItemClickListener(new PopupMenuItemListener(fragment, visibilityRef, anchor));
        menu.show();
    }
}
