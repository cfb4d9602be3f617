/*
 * Menu handler for the actions on one shared user in a share details list. For the remove,
 * download and sharing items it builds a rounded confirmation dialog: TextHelpers supplies the
 * title and negative button, and the positive button, labelled with the localized confirm string,
 * goes to a handler for that action. The user is the entry at position in the first ShareResponse
 * of shares. The download and sharing messages depend on that user's current flag. Any other item
 * id returns false and shows nothing.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import app.network.ApiClient;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public final class PopupMenuActionListener implements PopupMenu.OnMenuItemClickListener {
    public final BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler adapterHolder;
    public final List shares;
    public final int position;
    public final BottomSheetDialog sheet;
    public final RelativeLayout layout;

    public PopupMenuActionListener(BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler adapterHolder, List shares, int position, BottomSheetDialog sheet, RelativeLayout layout) {
        this.adapterHolder = adapterHolder;
        this.shares = shares;
        this.position = position;
        this.sheet = sheet;
        this.layout = layout;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        String message;
        DialogInterface.OnClickListener clickListener;
        MaterialAlertDialogBuilder builder;
        // The same rounded style is used for all three dialogs.
        int opt = R.style.RoundedShapeDialog;
        if (it.getItemId() == R.id.menu_remove) {
            Fragment fragment = adapterHolder.outer.fragment;
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(fragment.getActivity(), opt);
            MaterialAlertDialogBuilder titled = TextHelpers.setDialogTitleFromRes(adapterHolder.outer.fragment.sessionHelper, dialog);
            StringBuilder sb = new StringBuilder().append(ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getRemoveFileAccess()).append(" ");
            // getShareEntryAt reads the entry at position from the first ShareResponse;
            // shares.get(0) must be a ShareResponse or the cast throws.
            SharedUser targetItem = TextHelpers.getShareEntryAt((ShareResponse) shares.get(0), position);
            // The message names the user between the remove-access text and a trailing question
            // mark.
            MaterialAlertDialogBuilder withMessage = TextHelpers.buildDialogMessage(targetItem, sb, "?", titled, false);
            builder = TextHelpers.setNegativeButtonFromRes(adapterHolder.outer.fragment.sessionHelper, withMessage, null);
            message = ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getConfirm();
            // Confirming removal goes to RemoveShareListener with the same handler, sheet, shares,
            // position and layout.
            clickListener = new RemoveShareListener(adapterHolder, sheet, shares, position, layout);
        } else if (it.getItemId() == R.id.menu_download) {
            String question = ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getSurePreventDownloading() + " ";
            String itemTitle = ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getSureGrantDownload() + " ";
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(
                    adapterHolder.outer.fragment.getActivity(), opt);
            MaterialAlertDialogBuilder titled = TextHelpers.setDialogTitleFromRes(adapterHolder.outer.fragment.sessionHelper, dialog);
            // A nonzero downloadable flag means the user can download now. The message then
            // becomes the prevent-downloading text plus the user's name and "?". With a flag of 0
            // the grant-download text is kept, still ending in a space.
            if (TextHelpers.getShareEntryAt((ShareResponse) shares.get(0), position).getDownloadable() != 0) {
                StringBuilder sb = TextHelpers.newBuilderWith(question);
                itemTitle = TextHelpers.appendUsernameAndString(TextHelpers.getShareEntryAt((ShareResponse) shares.get(0), position), sb, "?");
            }
            // Not cancelable, so back or an outside tap cannot close this dialog; only its buttons
            // can.
            MaterialAlertDialogBuilder withMessage = titled.setMessage(itemTitle).setCancelable(false);
            builder = TextHelpers.setNegativeButtonFromRes(adapterHolder.outer.fragment.sessionHelper, withMessage, null);
            message = ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getConfirm();
            // Confirming a download change goes to RemoveShareClickListener, which gets the same
            // shares, position, sheet and layout.
            clickListener = new RemoveShareClickListener(adapterHolder, sheet, shares, position, layout);
        } else {
            // Reached only when neither remove nor download matched; every id except the sharing
            // item is left unhandled.
            if (it.getItemId() != R.id.menu_sharing) {
                return false;
            }
            String question = ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getSurePreventShare() + " ";
            String itemTitle = ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getSureGrantShare() + " ";
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(
                    adapterHolder.outer.fragment.getActivity(), opt);
            MaterialAlertDialogBuilder titled = TextHelpers.setDialogTitleFromRes(adapterHolder.outer.fragment.sessionHelper, dialog);
            // Same choice for sharing: a nonzero shareable flag asks to stop sharing with the
            // named user, and 0 asks to grant it.
            if (TextHelpers.getShareEntryAt((ShareResponse) shares.get(0), position).getShareable() != 0) {
                StringBuilder sb = TextHelpers.newBuilderWith(question);
                itemTitle = TextHelpers.appendUsernameAndString(TextHelpers.getShareEntryAt((ShareResponse) shares.get(0), position), sb, "?");
            }
            MaterialAlertDialogBuilder withMessage = titled.setMessage(itemTitle).setCancelable(false);
            builder = TextHelpers.setNegativeButtonFromRes(adapterHolder.outer.fragment.sessionHelper, withMessage, null);
            message = ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getConfirm();
            // ConfirmShareRemovalListener sends a request that flips this same shareable flag, so
            // the message matches what confirming does. For example, a flag of 1 shows the prevent
            // text and confirming sends 0.
            clickListener = new ConfirmShareRemovalListener(adapterHolder, sheet, shares, position, layout);
        }
        // All three branches set builder, message and clickListener, so the dialog is shown from
        // this one place. The negative button has a null listener and only closes the dialog.
        builder.setPositiveButton(message, clickListener).show();
        // Returns false even after handling an item, so the popup menu treats the click as not
        // consumed.
        return false;
    }
}
