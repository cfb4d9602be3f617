/*
 * Receives the upload response for UploadContractSubFolderActivity and decides what follows. Every
 * path first calls triggerFeedback(null). On success it stores the body in results[0]. When share
 * is set, it then sends an update request for the first uploaded file and hands the reply to
 * ShareResponseCallback; otherwise it restores the header, hides the progress view and opens the
 * document. An HTTP error clears the owner's coordinates and hides the progress view, and a
 * transport failure also shows a snackbar above the upload button.
 */
package com.welnolia.banjiapp.ui.contract;

import android.view.View;

import com.welnolia.banjiapp.R;

import java.util.HashMap;

import api.model.documentlist.DocumentsResponse;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadResponseCallback implements Callback<DocumentsResponse> {
    final UploadContractSubFolderActivity owner;
    /**
     * Single-slot array shared with ShareResponseCallback: this class writes results[0] and the
     * share callback reads it, so the slot is filled before the share request is enqueued.
     */
    final DocumentsResponse[] results;
    /**
     * When true, a successful upload is followed by a share request instead of opening the
     * document at once.
     */
    final boolean share;

    public UploadResponseCallback(UploadContractSubFolderActivity owner, DocumentsResponse[] results, boolean share) {
        this.owner = owner;
        this.results = results;
        this.share = share;
    }

    @Override
    public void onResponse(Call<DocumentsResponse> call, Response<DocumentsResponse> response) {
        if (response.isSuccessful()) {
            HashMap<String, String> requestData;

            owner.session.triggerFeedback(null);
            results[0] = response.body();
            if (share) {
                requestData = new HashMap<>();
                requestData.put("share", "1");
                // Example: the request map becomes share=1, fileId set to the first document's id
                // in the response, and coordinates set to the owner's current coordinates string.
                // An empty data list makes get(0) throw here.
                requestData.put("fileId", results[0].getData().get(0).getId());
                requestData.put("coordinates", owner.coordinates);
                ApiClient.getService().updateFile(requestData, owner.accessToken)
                        .enqueue(new ShareResponseCallback(this));
            } else {
                owner.session.hideViewThenRun(owner.findViewById(R.id.header), 100, R.anim.fadein);
                owner.fileProgressView.setVisibility(View.GONE);

                UploadContractSubFolderActivity.openUploadedDocument(owner, results[0].getData().get(0).getId(), results[0].getData().get(0).getFileName());
            }

        } else {
            owner.session.triggerFeedback(null);
            // An HTTP error leaves no share pending, so the coordinates are cleared, but no
            // message is shown.
            owner.coordinates = "";
            owner.session.hideViewThenRun(owner.findViewById(R.id.header), 100, R.anim.fadein);
            owner.fileProgressView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure(Call<DocumentsResponse> call, Throwable t) {

        owner.session.triggerFeedback(null);
        owner.coordinates = "";

        owner.fileProgressView.setVisibility(View.GONE);
        // Unlike the HTTP-error branch, this path animates the header with slide_out_down and also
        // shows a long snackbar anchored above uploadFab.
        owner.session.hideViewThenRun(owner.findViewById(R.id.header), 100, R.anim.slide_out_down);

        owner.session.showLongSnackbarAboveView(owner.session.getRootView(owner), ApiClient.getStrings(owner.session).getSomethingWentWrongHint(), owner.uploadFab);
    }
}
