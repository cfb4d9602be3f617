/*
 * Handles picks in the privacy popup. For public or private it records the choice on the owner's
 * privacy through setReferenceValue. It then builds a prefix ending in ": " and writes prefix plus
 * the localized label into the target view.
 */
package app.files.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import java.util.Objects;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class PrivacyMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CategoryDialog owner;
    public final TextView targetView;

    public PrivacyMenuListener(CategoryDialog owner, TextView targetView) {
        this.owner = owner;
        this.targetView = targetView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Fails fast with NullPointerException if the listener was built without an owner.
        Objects.requireNonNull(owner);

        StringBuilder reference;

        String value;

        if (item.getItemId() == R.id.menu_public) {

            reference = TextHelpers.setReferenceValue(owner.privacy, "public");
            TextHelpers.appendResourceAndString(owner.session, reference, ": ");
            value = ApiClient.getStrings(owner.session).getPublicLabel();

        } else if (item.getItemId() == R.id.menu_private) {

            reference = TextHelpers.setReferenceValue(owner.privacy, "private");
            TextHelpers.appendResourceAndString(owner.session, reference, ": ");
            value = ApiClient.getStrings(owner.session).getPrivateLabel();

        } else {
            // Any other item is consumed without changing privacy or the text.
            return true;
        }

        // Both branches meet here, so reference and value are always set when this runs.
        TextHelpers.appendAndSetText(reference, value, targetView);

        return true;
    }
}
