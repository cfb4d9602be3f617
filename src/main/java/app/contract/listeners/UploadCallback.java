/*
 * Finishes an upload on the contract folder screen. Whatever the result, it hides the progress
 * bar, triggers session feedback and shows a snackbar above the upload button.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.network.ApiClient;


import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadCallback implements Callback<ResponseBody> {
   public final UploadContractSubFolderActivity activity;

   public UploadCallback(UploadContractSubFolderActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      this.activity.mProgressBar.setVisibility(View.GONE);
      this.activity.session.triggerFeedback(null);
      // An HTTP error status still arrives in onResponse, so the success or failure message is
      // chosen from isSuccessful.
      activity.session.showLongSnackbarAboveView(activity.session.getRootView(activity), response.isSuccessful() ? ApiClient.getStrings(this.activity.session).getUploadSuccess() : ApiClient.getStrings(this.activity.session).getUploadFailed(), this.activity.uploadFab);
      // The file list reloads after any server reply, including an error status.
      this.activity.loadFiles(true);
   }

   @Override
   public void onFailure(Call<ResponseBody> call, Throwable t) {
      // A network failure shows the failure message but does not reload the files.
      this.activity.mProgressBar.setVisibility(View.GONE);
      this.activity.session.triggerFeedback(null);
      activity.session.showLongSnackbarAboveView(activity.session.getRootView(activity), ApiClient.getStrings(this.activity.session).getUploadFailed(), this.activity.uploadFab);
   }
}
