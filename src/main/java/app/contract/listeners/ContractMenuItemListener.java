/*
 * Dispatches the actions of a file's popup menu on the contract folder screen, each tied to the
 * list position given at construction. Simple actions call the activity directly. Run, delete and
 * save-and-share first show a confirmation dialog whose positive button carries a listener that
 * does the work for the same position. The document for a position is read from the first entry of
 * the activity's file list.
 */
package app.contract.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

import app.helpers.TextHelpers;

import api.model.document.SignedDocument;

public final class ContractMenuItemListener implements PopupMenu.OnMenuItemClickListener {
   public final UploadContractSubFolderActivity activity;
   /**
    * position indexes the document list found in activity.fileList.get(0), and it is fixed when
    * the menu is built.
    */
   public final int position;
   /**
    * hasSignature affects only the dialog shown for the run option.
    */
   public final boolean hasSignature;

   public ContractMenuItemListener(UploadContractSubFolderActivity activity, int position, boolean hasSignature) {
      this.activity = activity;
      this.position = position;
      this.hasSignature = hasSignature;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      if (menuItem.getItemId() == R.id.menu_open) {
         // The same document lookup runs twice, once for the id and once for the file name, and
         // the trailing true is passed straight to openFileScreen.
         activity.openFileScreen(position, ((SignedDocument)TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getId(), ((SignedDocument)TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getFileName(), true);
      } else if (menuItem.getItemId() == R.id.menu_add_signature) {
         // handleSignature gets false here and true for the cancel option below, with the same
         // position in both cases.
         activity.handleSignature(position, false);
      } else if (menuItem.getItemId() == R.id.menu_contract_share_link) {
         activity.shareLink(false, ((SignedDocument)TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getId());
      } else if (menuItem.getItemId() == R.id.menu_run_contract) {
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog);
         // With a signature, the run option only informs the user and offers OK. Without one,
         // confirming with yes goes to FolderCancelDialogListener.
         if (hasSignature) {
            builder.setTitle(ApiClient.getStrings(activity.session).getRun())
                    .setMessage(ApiClient.getStrings(activity.session).getAddSignatureBeforeRunning())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(activity.session).getOk(), RunContractOkClickListener.INSTANCE);
         } else {
            builder.setTitle(activity.getString(R.string.contracts))
                    .setMessage(activity.getString(R.string.sure_blocksign))
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(activity.session).getYes(), new FolderCancelDialogListener(activity, position))
                    .setNegativeButton(ApiClient.getStrings(activity.session).getNoLabel(), null);
         }

         builder.show();
      } else if (menuItem.getItemId() == R.id.menu_cancel_contract) {
         activity.handleSignature(position, true);
      } else if (menuItem.getItemId() == R.id.menu_delete) {
         MaterialAlertDialogBuilder deleteBuilder = new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog);
         // The title comes from setDialogTitleFromRes and the deletion itself is left to
         // ConfirmFileDeleteListener. The cancel button has no listener, so it only closes the
         // dialog.
         TextHelpers.setDialogTitleFromRes(activity.session, deleteBuilder).setMessage(activity.getString(R.string.sure)).setCancelable(false).setPositiveButton(ApiClient.getStrings(activity.session).getDelete(), new ConfirmFileDeleteListener(activity, position)).setNegativeButton(ApiClient.getStrings(activity.session).getCancel(), null).show();
      } else if (menuItem.getItemId() == R.id.menu_details) {
         activity.showDetails(position);
      } else if (menuItem.getItemId() != R.id.menu_view_user && menuItem.getItemId() == R.id.menu_contract_save_share) {
         // Here cancel is wired to UploadSheetDismissListener instead of null.
         new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setTitle("").setMessage(ApiClient.getStrings(activity.session).getSaveAndShareDescription()).setCancelable(false).setPositiveButton(ApiClient.getStrings(activity.session).getSave(), new ShareConfirmListener(activity, position)).setNegativeButton(ApiClient.getStrings(activity.session).getCancel(), UploadSheetDismissListener.INSTANCE).show();
      }

      // Returning false reports the click to PopupMenu as not consumed, for every item.
      return false;
   }
}
