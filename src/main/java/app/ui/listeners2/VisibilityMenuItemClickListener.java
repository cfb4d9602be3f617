/*
 * Popup menu handler that picks a category visibility: the public and private items store "public"
 * or "private" in the shared AtomicReference through TextHelpers and set the title view to the
 * category label, a colon and space, then the matching type label from the app strings. Any other
 * item changes nothing.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import com.welnolia.banjiapp.R;

import java.util.concurrent.atomic.AtomicReference;

public final class VisibilityMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final HomeDashboardFragment owner;
    public final AtomicReference categoryTypeRef;
    public final TextView titleView;

    public VisibilityMenuItemClickListener(HomeDashboardFragment owner, AtomicReference categoryTypeRef, TextView titleView) {
        this.owner = owner;
        this.categoryTypeRef = categoryTypeRef;
        this.titleView = titleView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        StringBuilder builder;
        String typeName;

        HomeDashboardFragment mDashboardFragment = owner;
        TextView tvCategoryTypeName = titleView;

        if (item.getItemId() == R.id.menu_public) {
            // The returned StringBuilder is where the title text is assembled.
            builder = TextHelpers.setReferenceValue(categoryTypeRef, "public");
            builder.append(ApiClient.getStrings(mDashboardFragment.sessionManager).getCategory());
            builder.append(": ");
            typeName = ApiClient.getStrings(mDashboardFragment.sessionManager).getPublicLabel();
        } else if (item.getItemId() == R.id.menu_private) {
            builder = TextHelpers.setReferenceValue(categoryTypeRef, "private");
            builder.append(ApiClient.getStrings(mDashboardFragment.sessionManager).getCategory());
            builder.append(": ");
            typeName = ApiClient.getStrings(mDashboardFragment.sessionManager).getPrivateLabel();
        } else {
            // Returning true marks the click as handled even for unknown items, so it is not
            // passed on.
            return true;
        }

        TextHelpers.appendAndSetText(builder, typeName, tvCategoryTypeName);

        return true;
    }
}
