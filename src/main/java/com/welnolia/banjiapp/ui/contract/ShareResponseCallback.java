/*
 * Handles the reply to the share request that UploadResponseCallback sends after an upload
 * succeeds. Both outcomes restore the owner's header, hide the file progress view and open the
 * first uploaded document, reading its id and file name from the results array the upload callback
 * filled. A failure also clears the owner's coordinates and shows a short error toast.
 */
package com.welnolia.banjiapp.ui.contract;

import android.view.View;
import android.widget.Toast;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareResponseCallback implements Callback<ResponseBody> {
    /**
     * Source of the owner activity and of results[0], which must already hold the upload response
     * when either callback runs.
     */
    final UploadResponseCallback uploadCallback;

    public ShareResponseCallback(UploadResponseCallback callback) {
        this.uploadCallback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // An HTTP error is handled as a failed share; any other response is done: the header
        // returns, progress hides and the uploaded document opens.
        if (!response.isSuccessful()) {
            // HTTP errors go through onFailure so they get the same reset and toast; the return
            // keeps the success steps from also running.
            onFailure(call, new Exception("Share request failed: " + response.code()));
            return;
        }
        uploadCallback.owner.session.hideViewThenRun(uploadCallback.owner.findViewById(R.id.header), 100, R.anim.fadein);
        uploadCallback.owner.fileProgressView.setVisibility(View.GONE);

        UploadContractSubFolderActivity.openUploadedDocument(uploadCallback.owner, uploadCallback.results[0].getData().get(0).getId(), uploadCallback.results[0].getData().get(0).getFileName());

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Clears the coordinates so a later share request from the same activity starts without
        // them.
        uploadCallback.owner.coordinates = "";

        uploadCallback.owner.session.hideViewThenRun(uploadCallback.owner.findViewById(R.id.header), 100, R.anim.fadein);
        uploadCallback.owner.fileProgressView.setVisibility(View.GONE);
        Toast.makeText(uploadCallback.owner, ApiClient.getStrings(uploadCallback.owner.session).getSomethingWentWrongHint(), Toast.LENGTH_SHORT).show();

        // The upload itself succeeded, so the uploaded document still opens.
        UploadContractSubFolderActivity.openUploadedDocument(uploadCallback.owner, uploadCallback.results[0].getData().get(0).getId(), uploadCallback.results[0].getData().get(0).getFileName());
    }
}
