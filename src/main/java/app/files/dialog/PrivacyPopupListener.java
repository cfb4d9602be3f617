/*
 * Opens a popup menu from menu_privacy, anchored to a text view, and takes item titles from
 * ApiClient strings. Item clicks go to ShareVisibilityMenuListener, together with the shared
 * selection holder and the anchor, so a choice can update both.
 */
package app.files.dialog;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class PrivacyPopupListener implements View.OnClickListener {
    /**
     * Holds the ChooseCategoryDialog whose appUtils supplies the localized strings.
     */
    public final ChooseCategoryDialog submitListener;
    public final TextView anchor;
    /**
     * Shared with the menu listener, so a choice made there is visible to everything else holding
     * this reference.
     */
    public final AtomicReference selectedRef;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Objects.requireNonNull(submitListener);
        // Built on the static AppUtils.appContext rather than on the clicked view's context.
        PopupMenu menu = new PopupMenu(AppUtils.appContext, anchor);
        MenuItem publicItem = TextHelpers.inflateMenuAndFind(menu, menu.getMenuInflater(), R.menu.menu_privacy, R.id.menu_public);
        // The helper call returns the private item, which then gets its title from
        // getPrivateLabel.
        TextHelpers.setMenuTitleAndFind(submitListener.appUtils, publicItem, menu, R.id.menu_private).setTitle(ApiClient.getStrings(submitListener.appUtils).getPrivateLabel());
        // A new menu listener is made on each click, but every one gets the same reference and
        // anchor.
        menu.setOnMenuItemClickListener(new ShareVisibilityMenuListener(submitListener, selectedRef, anchor));
        menu.show();
    }

    public PrivacyPopupListener(ChooseCategoryDialog submitListener, TextView anchor, AtomicReference selectedRef) {
        this.submitListener = submitListener;
        this.anchor = anchor;
        this.selectedRef = selectedRef;
    }
}
