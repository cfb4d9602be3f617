/*
 * Routes each item of a contract's popup menu on the signing dashboard to a fragment action, all
 * keyed by the same list position. The actions are opening, sharing a link, adding or cancelling a
 * signature, running, deleting, showing details, and saving and sharing. Delete, save-and-share
 * and a confirmed run first open a dialog whose positive button passes fragment and position to a
 * dedicated listener. The other items call the fragment directly.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import api.model.signature.SignDocumentDetails;
import app.helpers.TextHelpers;
import app.network.ApiClient;

/**
 * Handles the per-contract popup menu. Every branch looks the document up at click time by
 * position in the first list of fragment.fileList. Nothing is cached, so the entry at that
 * position when the menu was built may not be the one used.
 */
public final class ContractMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BSignDashboardFragment fragment;
    /**
     * Index into the first list of fragment.fileList, read by every branch and passed unchanged to
     * the fragment methods and dialog listeners.
     */
    public final int position;
    /**
     * When true, the run item opens a notice asking to add a signature before running, with only
     * an OK button. When false, it asks for confirmation, and Yes hands fragment and position to
     * ConfirmPositionListener while No has no listener.
     */
    public final boolean showConfirm;

    public ContractMenuListener(BSignDashboardFragment fragment, int position, boolean showConfirm) {
        this.fragment = fragment;
        this.position = position;
        this.showConfirm = showConfirm;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Opens the document screen with the position, the document id and file name read from
        // that same list entry, and true as the last flag.
        if (item.getItemId() == R.id.menu_open) {
            fragment.openFileScreen(position,
                    ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getDocumentId(),
                    ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getFileName(),
                    true);
        } else if (item.getItemId() == R.id.menu_contract_share_link) {
            fragment.showShareDialog(false,
                    ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getDocumentId());
        } else if (item.getItemId() == R.id.menu_add_signature) {
            // Adding and cancelling a signature share handleSignature; the second argument is
            // false here and true for the cancel item.
            fragment.handleSignature(position, false);
        } else if (item.getItemId() == R.id.menu_run_contract) {
            // Either an informational notice or a confirmation before running the contract
            (showConfirm ? new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(ApiClient.getStrings(fragment.sessionHelper).getRun())
                    .setMessage(ApiClient.getStrings(fragment.sessionHelper).getAddSignatureBeforeRunning()).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fragment.sessionHelper).getOk(), DismissBSignDialogListener.INSTANCE)
                    : new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(fragment.getString(R.string.contracts))
                    .setMessage(fragment.getString(R.string.sure_blocksign)).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fragment.sessionHelper).getYes(),
                            new ConfirmPositionListener(fragment, position))
                    .setNegativeButton(ApiClient.getStrings(fragment.sessionHelper).getNoLabel(), null)).show();
        } else if (item.getItemId() == R.id.menu_cancel_contract) {
            fragment.handleSignature(position, true);
        } else if (item.getItemId() == R.id.menu_delete) {
            // Delete only asks for confirmation here. FileActionClickListener does the work on the
            // positive button, and the negative button just closes the dialog.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getActivity(),
                    R.style.RoundedShapeDialog);
            // setDialogTitleFromRes returns the builder, so message, buttons and show chain onto
            // it; Cancel passes a null listener.
            TextHelpers.setDialogTitleFromRes(fragment.sessionHelper, builder).setMessage(fragment.getString(R.string.sure))
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fragment.sessionHelper).getDelete(),
                            new FileActionClickListener(fragment, position))
                    .setNegativeButton(ApiClient.getStrings(fragment.sessionHelper).getCancel(), null).show();
        } else if (item.getItemId() == R.id.menu_details) {
            fragment.showFileDetails(position);
        } else if (item.getItemId() != R.id.menu_view_user && item.getItemId() == R.id.menu_contract_save_share) {
            // Save and share first explains the action. Continue passes fragment and position to
            // ShareFileDialogListener, and Cancel uses NoOpBSignDialogListener.INSTANCE. The
            // view-user item and any unlisted id match no branch and do nothing.
            new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle("")
                    .setMessage(ApiClient.getStrings(fragment.sessionHelper).getSaveAndShareDescription()).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fragment.sessionHelper).getContinueLabel(),
                            new ShareFileDialogListener(fragment, position))
                    .setNegativeButton(ApiClient.getStrings(fragment.sessionHelper).getCancel(),
                            NoOpBSignDialogListener.INSTANCE)
                    .show();
        }
        // Returning false reports every click as not consumed, including the ones just handled.
        return false;
    }
}
