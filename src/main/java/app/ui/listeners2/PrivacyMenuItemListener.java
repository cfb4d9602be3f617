/*
 * Popup-menu handler for the privacy choice. The public and private items store "public" or
 * "private" in the shared reference and rewrite the label as the localized "Privacy: " prefix plus
 * that choice's description. Other items change nothing.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class PrivacyMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FavoritesFragment fragment;
    public final AtomicReference<String> selected;
    public final TextView label;

    public PrivacyMenuItemListener(FavoritesFragment fragment, AtomicReference<String> selected, TextView label) {
        this.fragment = fragment;
        this.selected = selected;
        this.label = label;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Objects.requireNonNull(fragment);

        StringBuilder sb;
        String description;

        int itemId = item.getItemId();
        if (itemId == R.id.menu_public) {
            // The helper receives the reference and the value and returns the builder that the
            // prefix is then appended to.
            sb = TextHelpers.setReferenceValue(selected, "public");
            sb.append(ApiClient.getStrings(fragment.prefs).getPrivacy());
            sb.append(": ");
            description = ApiClient.getStrings(fragment.prefs).getPublicFile();
        } else {
            if (itemId != R.id.menu_private) {
                // Unknown ids still return true, so the click counts as handled while the label
                // and value stay as they were.
                return true;
            }
            sb = TextHelpers.setReferenceValue(selected, "private");
            sb.append(ApiClient.getStrings(fragment.prefs).getPrivacy());
            sb.append(": ");
            description = ApiClient.getStrings(fragment.prefs).getPrivateFile();
        }

        // Adds the description to the built prefix and sets the label in one call, e.g. "Privacy:
        // " plus the public description.
        TextHelpers.appendAndSetText(sb, description, label);
        return true;
    }
}
