/*
 * Click handler that opens the privacy popup anchored to textView. The choice made in it is
 * handled by PrivacyMenuItemClickListener, which shares the same reference and textView.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import com.welnolia.banjiapp.R;

import java.util.concurrent.atomic.AtomicReference;

public final class ShowPrivacyMenuClickListener implements View.OnClickListener {

    public final HomeDashboardFragment owner;
    public final TextView textView;
    public final AtomicReference privacyRef;

    public ShowPrivacyMenuClickListener(HomeDashboardFragment owner, TextView textView, AtomicReference privacyRef) {
        this.owner = owner;
        this.textView = textView;
        this.privacyRef = privacyRef;
    }

    @Override public final void onClick(View __) {

        // A new popup is built on each click, so the inflated items and their titles are set up
        // again every time it opens.
        PopupMenu popup = new PopupMenu(owner.getActivity(), textView);
        // The helper inflates menu_privacy into the popup and returns the public item, which the
        // next step works from.
        MenuItem publicItem = TextHelpers.inflateMenuAndFind(popup, popup.getMenuInflater(), R.menu.menu_privacy, R.id.menu_public);

        // Update menu item titles using strings
        MenuItem privateItem = TextHelpers.setMenuTitleAndFind(owner.sessionManager, publicItem, popup, R.id.menu_private);
        privateItem.setTitle(ApiClient.getStrings(owner.sessionManager).getPrivateLabel());

        // Handle menu item clicks
        popup.setOnMenuItemClickListener(new PrivacyMenuItemClickListener(owner, privacyRef, textView));

        // show() returns at once; the choice arrives later through the listener set above.
        popup.show();
    }
}
