/*
 * Handles the popup menu on one shared user in a sharing bottom sheet of SharedByMeFragment. For
 * the editor, download and sharing items it builds two localized questions about that user, shows
 * the one that fits the current flag, and attaches a matching confirm listener; the remove item
 * shows a single removal question. Every dialog is non-cancelable with a plain negative button.
 * The sheet, items list, position and params map, plus the layout for every item except remove,
 * pass unchanged to the confirm listener, which does the actual update.
 */
package app.share.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.List;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import app.network.ApiClient;

public final class SharedFileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SharedByMeFragment holder;
    public final List items;
    public final int position;
    public final BottomSheetDialog dialog;
    /**
     * The same map reaches the confirm listeners, and ShareSignedClickListener writes into it.
     */
    public final HashMap params;
    public final RelativeLayout layout;

    public SharedFileMenuListener(SharedByMeFragment holder, List items, int position,
                                  BottomSheetDialog dialog, HashMap params,
                                  RelativeLayout layout) {
        this.holder = holder;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
        this.params = params;
        this.layout = layout;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each branch reads the user at pos in the first element of items, read as a
        // ShareResponse.
        SharedByMeFragment h = holder;
        List it = items;
        int pos = position;
        BottomSheetDialog d = dialog;
        HashMap p = params;
        RelativeLayout lay = layout;

        // Builds both the "on" and "off" texts first, then shows one. An editable flag of 0 shows
        // the grantMessage text; any other value shows preventMessage.
        if (item.getItemId() == R.id.menu_editor) {
            StringBuilder builder = new StringBuilder();
            builder.append(ApiClient.getStrings(h.userSession).getPreventEditingAccess()).append(" ");
            // The entry is read once per branch and used for both texts, so the grant and prevent
            // messages are built from the same user.
            SharedUser user = TextHelpers.getShareEntryAt((ShareResponse) it.get(0), pos);
            // Each text is the localized prompt and a space, completed by appendUsernameAndString
            // with this user's entry and the "?" suffix.
            String preventMessage = TextHelpers.appendUsernameAndString(user, builder, "?");

            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append(ApiClient.getStrings(h.userSession).getGrantEditableAccess()).append(" ");
            String grantMessage = TextHelpers.appendUsernameAndString(user, msgBuilder, "?");

            // Dialogs are built on the fragment's host activity with the RoundedShapeDialog style,
            // so the fragment must be attached when an item is clicked.
            MaterialAlertDialogBuilder dialogBuilder =
                    new MaterialAlertDialogBuilder(h.getActivity(), R.style.RoundedShapeDialog);
            MaterialAlertDialogBuilder titled = TextHelpers.setDialogTitleFromRes(h.userSession, dialogBuilder)
                    .setMessage(TextHelpers.getShareEntryAt((ShareResponse) it.get(0), pos).getEditable() == 0 ? grantMessage : preventMessage)
                    .setCancelable(false);
            // The negative button gets no listener, so it only closes the alert; with cancel
            // turned off, it and confirm are the only ways out, and confirm hands everything,
            // layout included, to ShareToggleClickListener.
            TextHelpers.setNegativeButtonFromRes(h.userSession, titled, null)
                    .setPositiveButton(ApiClient.getStrings(h.userSession).getConfirm(),
                            new ShareToggleClickListener(h, d, it, pos, p, lay))
                    .show();
        } else if (item.getItemId() == R.id.menu_remove) {
            // Remove has no grant or prevent pair: one question is built by buildDialogMessage
            // from the entry and the "?" suffix, and it is confirmed by ShareConfirmListener,
            // which is not given the layout.
            MaterialAlertDialogBuilder dialogBuilder =
                    new MaterialAlertDialogBuilder(h.getActivity(), R.style.RoundedShapeDialog);
            MaterialAlertDialogBuilder titled = TextHelpers.setDialogTitleFromRes(h.userSession, dialogBuilder);
            StringBuilder builder = new StringBuilder()
                    .append(ApiClient.getStrings(h.userSession).getRemoveFileAccess()).append(" ");
            MaterialAlertDialogBuilder withMessage = TextHelpers.buildDialogMessage(
                    TextHelpers.getShareEntryAt((ShareResponse) it.get(0), pos),
                    builder, "?", titled, false);
            TextHelpers.setNegativeButtonFromRes(h.userSession, withMessage, null)
                    .setPositiveButton(ApiClient.getStrings(h.userSession).getConfirm(),
                            new ShareConfirmListener(h, d, it, pos, p))
                    .show();
        } else if (item.getItemId() == R.id.menu_download) {
            StringBuilder builder = new StringBuilder();
            builder.append(ApiClient.getStrings(h.userSession).getSurePreventDownloading()).append(" ");
            SharedUser user = TextHelpers.getShareEntryAt((ShareResponse) it.get(0), pos);
            String preventMessage = TextHelpers.appendUsernameAndString(user, builder, "?");

            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append(ApiClient.getStrings(h.userSession).getSureGrantDownload()).append(" ");
            String grantMessage = TextHelpers.appendUsernameAndString(user, msgBuilder, "?");

            MaterialAlertDialogBuilder dialogBuilder =
                    new MaterialAlertDialogBuilder(h.getActivity(), R.style.RoundedShapeDialog);
            // Same pattern as the editor item, keyed on the download flag. A value of 0 selects
            // grantMessage.
            MaterialAlertDialogBuilder titled = TextHelpers.setDialogTitleFromRes(h.userSession, dialogBuilder)
                    .setMessage(TextHelpers.getShareEntryAt((ShareResponse) it.get(0), pos).getDownloadable() == 0 ? grantMessage : preventMessage)
                    .setCancelable(false);
            // For example, a user with downloadable 1 sees the prevent text, and confirming
            // through ShareSignedClickListener sends downloadable 0 and editable 0 for that user.
            TextHelpers.setNegativeButtonFromRes(h.userSession, titled, null)
                    .setPositiveButton(ApiClient.getStrings(h.userSession).getConfirm(),
                            new ShareSignedClickListener(h, d, it, pos, p, lay))
                    .show();
        } else if (item.getItemId() == R.id.menu_sharing) {
            StringBuilder builder = new StringBuilder();
            builder.append(ApiClient.getStrings(h.userSession).getSurePreventShare()).append(" ");
            SharedUser user = TextHelpers.getShareEntryAt((ShareResponse) it.get(0), pos);
            String preventMessage = TextHelpers.appendUsernameAndString(user, builder, "?");

            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append(ApiClient.getStrings(h.userSession).getSureGrantShare()).append(" ");
            String grantMessage = TextHelpers.appendUsernameAndString(user, msgBuilder, "?");

            MaterialAlertDialogBuilder dialogBuilder =
                    new MaterialAlertDialogBuilder(h.getActivity(), R.style.RoundedShapeDialog);
            // Same pattern, keyed on the shareable flag. A value of 0 selects grantMessage.
            MaterialAlertDialogBuilder titled = TextHelpers.setDialogTitleFromRes(h.userSession, dialogBuilder)
                    .setMessage(TextHelpers.getShareEntryAt((ShareResponse) it.get(0), pos).getShareable() == 0 ? grantMessage : preventMessage)
                    .setCancelable(false);
            // Confirming hands off to ConfirmShareClickListener with the same sheet, list,
            // position, params and layout.
            TextHelpers.setNegativeButtonFromRes(h.userSession, titled, null)
                    .setPositiveButton(ApiClient.getStrings(h.userSession).getConfirm(),
                            new ConfirmShareClickListener(h, d, it, pos, p, lay))
                    .show();
        }
        // Any other item id shows nothing; false is returned for all items.
        return false;
    }
}
