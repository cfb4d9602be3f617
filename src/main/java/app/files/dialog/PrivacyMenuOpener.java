/*
 * Click handler that opens the privacy popup anchored to a text view and passes item picks to a
 * PrivacyMenuListener bound to the same owner and view.
 */
package app.files.dialog;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import java.util.Objects;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class PrivacyMenuOpener implements View.OnClickListener {
    public final CategoryDialog owner;
    public final TextView anchor;

    public PrivacyMenuOpener(CategoryDialog owner, TextView anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(owner);
        PopupMenu popup = new PopupMenu(owner.context, anchor);
        MenuItem publicItem = TextHelpers.inflateMenuAndFind(popup, popup.getMenuInflater(), R.menu.menu_privacy, R.id.menu_public);
        // The helper receives the public item and returns the item with id menu_private, whose
        // title is then replaced by the localized private label.
        TextHelpers.setMenuTitleAndFind(owner.session, publicItem, popup, R.id.menu_private).setTitle(ApiClient.getStrings(owner.session).getPrivateLabel());
        // The listener gets the same anchor, so the chosen label is written back into the view
        // that opened the menu.
        popup.setOnMenuItemClickListener(new PrivacyMenuListener(owner, anchor));
        popup.show();
    }
}
