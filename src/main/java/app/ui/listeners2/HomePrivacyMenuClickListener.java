/*
 * Opens a privacy popup anchored to the label when the view is clicked. The menu is inflated, the
 * private item gets its localized title, and item selection goes to
 * VisibilityMenuItemClickListener.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.concurrent.atomic.AtomicReference;

public final class HomePrivacyMenuClickListener implements View.OnClickListener {

    public final HomeDashboardFragment owner;
    public final TextView label;
    public final AtomicReference resultRef;

    @Override
    public final void onClick(View it) {
        PopupMenu popup = new PopupMenu(owner.getActivity(), label);
        // Inflates menu_privacy into the popup and returns its menu_public item.
        MenuItem menuPublic = TextHelpers.inflateMenuAndFind(popup, popup.getMenuInflater(), R.menu.menu_privacy, R.id.menu_public);
        TextHelpers.setMenuTitleAndFind(owner.sessionManager, menuPublic, popup, R.id.menu_private).setTitle(ApiClient.getStrings(owner.sessionManager).getPrivateLabel());
        // The shared resultRef and label are passed on, so the item listener works on the same
        // reference and view as this listener.
        popup.setOnMenuItemClickListener(new VisibilityMenuItemClickListener(owner, resultRef, label));
        popup.show();
    }

    public HomePrivacyMenuClickListener(HomeDashboardFragment owner, TextView label, AtomicReference resultRef) {
        this.owner = owner;
        this.label = label;
        this.resultRef = resultRef;
    }
}
