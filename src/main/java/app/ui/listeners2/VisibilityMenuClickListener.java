/*
 * Handles the public/private choice from a popup menu. It writes "public" or "private" into a
 * shared AtomicReference, then sets the text view to a prefix, ": " and the localized public or
 * private label.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.widget.TextView;

import app.helpers.TextHelpers;
import com.welnolia.banjiapp.R;

import app.network.ApiClient;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class VisibilityMenuClickListener implements android.widget.PopupMenu.OnMenuItemClickListener {
    public final FavoritesFragment fragment;
    public final AtomicReference label;
    public final TextView textView;

    public VisibilityMenuClickListener(FavoritesFragment fragment, AtomicReference label, TextView textView) {
        this.fragment = fragment;
        this.label = label;
        this.textView = textView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Objects.requireNonNull(fragment);
        StringBuilder builder;
        String text;
        if(item.getItemId() == R.id.menu_public){
            builder = TextHelpers.setReferenceValue(label, "public");
            TextHelpers.appendResourceAndString(fragment.prefs, builder, ": ");
            text = ApiClient.getStrings(fragment.prefs).getPublicFile();
        }
        else {
            // Any other item leaves the reference and the text untouched but still returns true,
            // so the click counts as handled.
            if(item.getItemId() != R.id.menu_private){
                return true;
            }
            builder = TextHelpers.setReferenceValue(label, "private");
            TextHelpers.appendResourceAndString(fragment.prefs, builder, ": ");
            text = ApiClient.getStrings(fragment.prefs).getPrivateFile();
        }
        // Both branches meet here with a builder and a label, so the text view is set once for
        // each handled item.
        TextHelpers.appendAndSetText(builder, text, textView);
        return true;
    }
}
