/*
 * Handles the server reply to a share-access change made from the share details sheet. On success
 * it closes the sheet, shows a persistent snackbar naming the affected user and reloads the
 * folder's files. Session feedback is triggered on every outcome.
 */
package app.contract.listeners;

import android.widget.RelativeLayout;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.network.ApiClient;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;


import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevokeShareCallback implements Callback<ResponseBody> {
   public final UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler activity;
   public final BottomSheetDialog sheet;
   public final RelativeLayout layout;
   /**
    * list holds the share response at index 0, and index picks the user within that response's
    * user details.
    */
   public final List list;
   public final int index;

   public RevokeShareCallback(UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler activity, BottomSheetDialog sheet, RelativeLayout layout, List list, int index) {
      this.activity = activity;
      this.sheet = sheet;
      this.layout = layout;
      this.list = list;
      this.index = index;
   }

   @Override
   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      // This runs before the success check, so feedback also fires for HTTP error statuses.
      this.activity.outer.activity.session.triggerFeedback(null);
      if (response.isSuccessful()) {
         this.sheet.dismiss();
         String message = ApiClient.getStrings(this.activity.outer.activity.session).getSharingAccessChanged();
         ShareResponse shareResponse = (ShareResponse)this.list.get(0);
         List users = shareResponse.getData().getUserDetails();

         // The username is appended directly to the message text, and no separator is added here.
         this.activity.outer.activity.session.showPersistentSnackbar(this.layout, message + ((SharedUser) users.get(index)).getUsername());
         // loadFiles(true) refreshes the file list after a successful change.
         this.activity.outer.activity.loadFiles(true);
      }

   }

   @Override
   public void onFailure(Call<ResponseBody> call, Throwable t) {
      // On a network failure only feedback is triggered: the sheet stays open and nothing reloads.
      this.activity.outer.activity.session.triggerFeedback(null);
   }
}
