/*
 * Applies the public or private choice from the privacy popup menu. Each branch sets the shared
 * AtomicReference to the chosen word and writes a label made of the localized privacy text, ": "
 * and the option's label.
 */
package app.ui.listeners2;

import app.helpers.TextHelpers;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import java.util.concurrent.atomic.AtomicReference;
import app.network.ApiClient;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MyFolderFragment owner;
    public final AtomicReference reference;
    public final TextView label;
    public PopupMenuItemListener(MyFolderFragment target, AtomicReference toReference, TextView textView) {
        owner = target;
        reference = toReference;
        label = textView;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The StringBuilder returned by setReferenceValue receives the privacy text and ": ".
        // appendAndSetText then adds the option label and puts the result on the label view.
        if (item.getItemId() == R.id.menu_public) {
            StringBuilder sb = TextHelpers.setReferenceValue(reference, "public");
            sb.append(ApiClient.getStrings(owner.preferences).getPrivacy()).append(": ");
            TextHelpers.appendAndSetText(sb, ApiClient.getStrings(owner.preferences).getPublicLabel(), label);
            return true;
        } else if (item.getItemId() == R.id.menu_private) {
            StringBuilder sb = TextHelpers.setReferenceValue(reference, "private");
            sb.append(ApiClient.getStrings(owner.preferences).getPrivacy()).append(": ");
            TextHelpers.appendAndSetText(sb, ApiClient.getStrings(owner.preferences).getPrivateLabel(), label);
            return true;
        } else
            return true;
    }
}
