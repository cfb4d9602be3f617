/*
 * Popup menu handler for one entry of the signature dashboard list, bound to that entry's position
 * and to whether its row is expanded. Open, details, delete and share-link delegate to the
 * fragment. Rename builds a secure AlertDialog with the current category name prefilled and a
 * CategorySubmitListener that receives the document id. Every branch returns false, so the menu
 * click is reported as not consumed.
 */
package app.ui.listeners2;

import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import api.model.signature.SignDocumentDetails;
import app.helpers.TextHelpers;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.network.ApiClient;

public final class FolderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final BSignDashboardFragment fragment;
   /**
    * When true, the open item does nothing; no other item checks it.
    */
   public final boolean expanded;
   public final int position;

   public FolderMenuItemClickListener(BSignDashboardFragment fragment, boolean expanded, int position) {
      this.fragment = fragment;
      this.expanded = expanded;
      this.position = position;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      if (item.getItemId() == R.id.menu_open) {
         if (!expanded) {
            fragment.openSubFolderUpload(position);
         }
      } else if (item.getItemId() == R.id.menu_details) {
         fragment.showFileDetails(position);
      } else if (item.getItemId() == R.id.menu_rename) {
         // Entries come from fileList.get(0) at position, so fileList must be non-empty and
         // the position valid for that holder.
         String documentId = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getDocumentId();
         String categoryName = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getCategoryName();
         AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity(), R.style.RoundedShapeDialog).create();
         // FLAG_SECURE keeps the dialog out of screenshots
         dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
         // Inflated with a null parent, so the root's layout parameters from the XML are not
         // applied.
         View view = fragment.getLayoutInflater().inflate(R.layout.design_add_archived_folder, null);
         TextInputEditText nameInput = view.findViewById(R.id.mTextInputEditText);
         TextInputLayout nameLayout = view.findViewById(R.id.edt_comment);
         CircularProgressButton submitButton = view.findViewById(R.id.buttonSubmit);
         Button cancelButton = view.findViewById(R.id.buttonCancel);
         TextView titleView = view.findViewById(R.id.textView);
         cancelButton.setText(ApiClient.getStrings(fragment.sessionHelper).getCancel());
         submitButton.setText(ApiClient.getStrings(fragment.sessionHelper).getSubmit());
         // Cancel only needs the dialog. Submit below also gets the input, its layout, the button,
         // the document id and the dialog.
         cancelButton.setOnClickListener(new BSignFolderDialogCancelListener(dialog));
         // Prefilled with the current category name, with the cursor moved to its end once focus
         // is requested.
         nameInput.setText(categoryName);
         TextHelpers.setFourthTextFromRes(fragment.sessionHelper, titleView);
         nameLayout.setHint(ApiClient.getStrings(fragment.sessionHelper).getEnterName());
         nameInput.requestFocus();
         // The keyboard opens with the dialog.
         dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
         nameInput.setSelection(nameInput.getText().length());
         submitButton.setOnClickListener(new CategorySubmitListener(fragment, nameInput, nameLayout, submitButton, documentId, dialog));
         // The view is used with no layout resource and no extra spacing. This must happen
         // before show().
         dialog.setView(view);
         dialog.show();
      } else if (item.getItemId() == R.id.menu_delete) {
         // Delete and share-link look up the entry the same way as rename, so the same non-empty
         // fileList rule applies; delete passes both flags as false.
         fragment.deleteSelected(((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getDocumentId(), false, false);
      } else if (item.getItemId() == R.id.menu_contract_share_link) {
         fragment.showShareDialog(true, ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getDocumentId());
      }

      return false;
   }
}
