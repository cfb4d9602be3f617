/*
 * Handles the popup menu on a shared entry: each of four menu ids builds a non-cancelable
 * confirmation dialog about the entry at position in the first ShareResponse of items. The editor,
 * download and sharing items pick a grant or a prevent message from that entry's flags, while
 * remove uses one fixed message. The positive Confirm button gets a listener chosen by branch,
 * which receives the holder, sheet, items, position and params; the negative button has no
 * listener. Any other menu id returns at once without showing anything.
 */
package app.share.sharedwithme;

import app.helpers.TextHelpers;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;

public final class FileActionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public FileActionMenuListener(SharedFileDetailsCallback.SharedFolderHolder holder, List items, int position, BottomSheetDialog sheet, HashMap params, RelativeLayout layout) {
        super();
        this.holder = holder;
        this.items = items;
        this.position = position;
        this.sheet = sheet;
        this.params = params;
        this.layout = layout;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        // Set by whichever branch matches, then shown in one place after the if chain.
        MaterialAlertDialogBuilder dialog;
        String title;
        DialogInterface.OnClickListener listener;



        if (item.getItemId() == R.id.menu_editor) {
            // Both the grant and the prevent messages are built up front, and only one is shown.
            // Each is a localized prefix, a space, the entry's text from appendUsernameAndString
            // and a trailing "?".
            StringBuilder preventPrefix = new StringBuilder().append(ApiClient.getStrings(holder.owner.fragment.prefs).getPreventEditingAccess()).append(" ");
            String preventMessage = TextHelpers.appendUsernameAndString(
                    TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position), preventPrefix, "?");
            StringBuilder grantPrefix = new StringBuilder().append(ApiClient.getStrings(holder.owner.fragment.prefs).getGrantEditableAccess()).append(" ");
            String grantMessage = TextHelpers.appendUsernameAndString(
                    TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position), grantPrefix, "?");
            // Dialogs are built on the host activity of holder.owner.fragment, so that fragment
            // must be attached when the menu item is clicked.
            MaterialAlertDialogBuilder base = new MaterialAlertDialogBuilder(holder.owner.fragment.getActivity(), R.style.RoundedShapeDialog);
            MaterialAlertDialogBuilder titleFromRes = TextHelpers.setDialogTitleFromRes(holder.owner.fragment.prefs, base);
            // This choice keys on getEditable: 0 picks grantMessage, any other value picks
            // preventMessage.
            String message = TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position).getEditable() == 0 ? grantMessage : preventMessage;

            // With setCancelable(false), back presses and outside taps do not close the dialog;
            // only its two buttons do.
            dialog = titleFromRes.setMessage(message)
                    .setCancelable(false);
            // A null listener means the negative button just closes the dialog.
            dialog = TextHelpers.setNegativeButtonFromRes(holder.owner.fragment.prefs, dialog, null);
            title = ApiClient.getStrings(holder.owner.fragment.prefs).getConfirm();
            listener = new ShareDialogClickListener(holder, sheet, items, position, params, layout);

        } else if (item.getItemId() == R.id.menu_remove) {
            // Remove has no grant or prevent choice. The helper takes the builder and returns the
            // one used from here on, with its message made from the prefix, the entry and "?".
            MaterialAlertDialogBuilder base = new MaterialAlertDialogBuilder(holder.owner.fragment.getActivity(), R.style.RoundedShapeDialog);
            MaterialAlertDialogBuilder titleFromRes = TextHelpers.setDialogTitleFromRes(holder.owner.fragment.prefs, base);
            StringBuilder prefix = new StringBuilder().append(ApiClient.getStrings(holder.owner.fragment.prefs).getRemoveFileAccess()).append(" ");
            dialog = TextHelpers.buildDialogMessage(
                    TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position), prefix, "?",
                    titleFromRes, false);
            dialog = TextHelpers.setNegativeButtonFromRes(holder.owner.fragment.prefs, dialog, null);
            title = ApiClient.getStrings(holder.owner.fragment.prefs).getConfirm();
            // Unlike the other three branches, this listener gets no layout.
            listener = new ShareSignedTrueClickListener(holder, sheet, items, position, params);
        } else if (item.getItemId() == R.id.menu_download) {
            StringBuilder preventPrefix = new StringBuilder().append(ApiClient.getStrings(holder.owner.fragment.prefs).getSurePreventDownloading()).append(" ");
            String preventMessage = TextHelpers.appendUsernameAndString(
                    TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position), preventPrefix, "?");

            StringBuilder grantPrefix = new StringBuilder().append(ApiClient.getStrings(holder.owner.fragment.prefs).getSureGrantDownload()).append(" ");
            String grantMessage = TextHelpers.appendUsernameAndString(
                    TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position), grantPrefix, "?");
            MaterialAlertDialogBuilder base = new MaterialAlertDialogBuilder(holder.owner.fragment.getActivity(), R.style.RoundedShapeDialog);
            MaterialAlertDialogBuilder titleFromRes = TextHelpers.setDialogTitleFromRes(holder.owner.fragment.prefs, base);
            // getDownloadable 0 picks grantMessage, and any other value picks preventMessage.
            String message = TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position).getDownloadable() == 0 ? grantMessage : preventMessage;

            dialog = titleFromRes.setMessage(message)
                    .setCancelable(false);
            dialog = TextHelpers.setNegativeButtonFromRes(holder.owner.fragment.prefs, dialog, null);
            title = ApiClient.getStrings(holder.owner.fragment.prefs).getConfirm();
            listener = new ShareConfirmClickListener(holder, sheet, items, position, params, layout);
        } else if (item.getItemId() == R.id.menu_sharing) {
            StringBuilder preventPrefix = new StringBuilder().append(ApiClient.getStrings(holder.owner.fragment.prefs).getSurePreventShare()).append(" ");
            String preventMessage = TextHelpers.appendUsernameAndString(
                    TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position), preventPrefix, "?");
            StringBuilder grantPrefix = new StringBuilder().append(ApiClient.getStrings(holder.owner.fragment.prefs).getSureGrantShare()).append(" ");
            String grantMessage = TextHelpers.appendUsernameAndString(
                    TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position), grantPrefix, "?");
            MaterialAlertDialogBuilder base = new MaterialAlertDialogBuilder(holder.owner.fragment.getActivity(), R.style.RoundedShapeDialog);
            MaterialAlertDialogBuilder titleFromRes = TextHelpers.setDialogTitleFromRes(holder.owner.fragment.prefs, base);
            // Sharing keys on getShareable instead: 0 picks grantMessage, otherwise preventMessage.
            String message = TextHelpers.getShareEntryAt((ShareResponse) items.get(0), position).getShareable() == 0 ? grantMessage : preventMessage;
            dialog = titleFromRes.setMessage(message)
                    .setCancelable(false);
            dialog = TextHelpers.setNegativeButtonFromRes(holder.owner.fragment.prefs, dialog, null);
            title = ApiClient.getStrings(holder.owner.fragment.prefs).getConfirm();
            listener = new ShareOwnerClickListener(holder, sheet, items, position, params, layout);
        } else {
            // Unhandled ids show nothing.
            return false;
        }

        // Every branch uses the same Confirm title for the positive button. The chosen listener
        // runs only on that button.
        dialog.setPositiveButton(title, listener).show();
        // The return value is false after a handled click as well.
        return false;

    }

    public final SharedFileDetailsCallback.SharedFolderHolder holder;
    /**
     * Only element 0 is read, and it must be a ShareResponse, or the casts throw.
     */
    public final List items;
    /**
     * Index of the entry inside that ShareResponse, passed to getShareEntryAt and to each confirm
     * listener.
     */
    public final int position;
    /**
     * This class does not dismiss the sheet; it only passes it to the confirm listeners.
     */
    public final BottomSheetDialog sheet;
    /**
     * Not read here; passed through unchanged to the confirm listener.
     */
    public final HashMap params;
    /**
     * Passed only to the editor, download and sharing confirm listeners.
     */
    public final RelativeLayout layout;

}
