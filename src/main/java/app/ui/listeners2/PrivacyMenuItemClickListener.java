/*
 * Popup menu handler for the public/private choice. It stores the chosen key in the shared
 * reference through a helper, builds a label from a resource prefix, ": " and the localized public
 * or private text, and shows the label in textView.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import com.welnolia.banjiapp.R;

import java.util.concurrent.atomic.AtomicReference;

public final class PrivacyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeDashboardFragment owner;
    public final AtomicReference builderRef;
    public final TextView textView;

    public PrivacyMenuItemClickListener(HomeDashboardFragment owner, AtomicReference builderRef, TextView textView) {
        this.owner = owner;
        this.builderRef = builderRef;
        this.textView = textView;
    }

    @Override public final boolean onMenuItemClick(MenuItem menuItem) {
        StringBuilder append;
        String text;
        // Public and private follow the same three steps; they differ only in the stored key and
        // the label text.
        if (menuItem.getItemId() == R.id.menu_public) {
            append = TextHelpers.setReferenceValue(builderRef, "public");
            TextHelpers.appendResourceAndString(owner.sessionManager, append, ": ");
            text = ApiClient.getStrings(owner.sessionManager).getPublicLabel();
        } else {
            // Any other item leaves both the reference and textView untouched, but the click is
            // still reported as handled.
            if (menuItem.getItemId() != R.id.menu_private) {
                return true;
            }
            append = TextHelpers.setReferenceValue(builderRef, "private");
            TextHelpers.appendResourceAndString(owner.sessionManager, append, ": ");
            text = ApiClient.getStrings(owner.sessionManager).getPrivateLabel();
        }
        // Returning true marks the click as consumed, so the menu does not pass it on.
        TextHelpers.appendAndSetText(append, text, textView);
        return true;
    }

}
