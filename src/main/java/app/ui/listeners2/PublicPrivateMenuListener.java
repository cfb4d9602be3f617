/*
 * Handles the public/private popup menu in MyFolderFragment. The chosen item stores "public" or
 * "private" in visibilityRef and rewrites statusView as a label, ": " and the localized public or
 * private text. Every path returns true, so the click always counts as handled.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class PublicPrivateMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MyFolderFragment host;
    public final AtomicReference visibilityRef;
    public final TextView statusView;

    public PublicPrivateMenuListener(MyFolderFragment host, AtomicReference visibilityRef, TextView statusView) {
        this.host = host;
        this.visibilityRef = visibilityRef;
        this.statusView = statusView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Objects.requireNonNull(host);
        String message;
        if (item.getItemId() == R.id.menu_public) {
            // visibilityRef is set before the text is built, so readers of the reference see the
            // new value even while the label is being assembled.
            StringBuilder builder = TextHelpers.setReferenceValue(visibilityRef, "public");
            TextHelpers.appendResourceAndString(host.preferences, builder, ": ");
            message = ApiClient.getStrings(host.preferences).getPublicFile();
            TextHelpers.appendAndSetText(builder, message, statusView);
        } else {
            // Any item other than the two is consumed without touching visibilityRef or
            // statusView.
            if (item.getItemId() != R.id.menu_private) {
                return true;
            }
            StringBuilder builder = TextHelpers.setReferenceValue(visibilityRef, "private");
            TextHelpers.appendResourceAndString(host.preferences, builder, ": ");
            message = ApiClient.getStrings(host.preferences).getPrivateFile();
            TextHelpers.appendAndSetText(builder, message, statusView);
        }

        return true;
    }
}
