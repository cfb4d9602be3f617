package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.permission.PermissionRequester;

/**
 * Closes the prompt and requests storage write and read permissions in one request, with
 * PickPdfTask as the follow-up.
 */
public final class StoragePermissionListener implements DialogInterface.OnClickListener {
   public final ContractFileDetailsActivity activity;

   public StoragePermissionListener(ContractFileDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
      // cancel(), unlike dismiss(), also fires any cancel listener set on the dialog.
      dialog.cancel();
      PermissionRequester.requestPermissions(activity, permissions, null, null, new PickPdfTask(activity));
   }
}
