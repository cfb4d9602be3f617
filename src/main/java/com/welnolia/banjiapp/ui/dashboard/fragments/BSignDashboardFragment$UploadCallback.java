package com.welnolia.banjiapp.ui.dashboard.fragments;

import android.view.View;

import com.welnolia.banjiapp.R;

import java.util.HashMap;

import app.network.ApiClient;
import api.model.documentlist.DocumentsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the upload response. The one-element responseHolder array lets the nested share callback
 * read the same body.
 */
public class BSignDashboardFragment$UploadCallback implements Callback<DocumentsResponse> {

    public final DocumentsResponse[] responseHolder;
    public final BSignDashboardFragment outerFragment;
    public final boolean shareFile;

    public BSignDashboardFragment$UploadCallback(BSignDashboardFragment $outerClass, DocumentsResponse[] responseHolder, boolean shareFile) {
        this.outerFragment = $outerClass;
        this.responseHolder = responseHolder;
        this.shareFile = shareFile;
    }

    @Override
    public void onFailure(Call<DocumentsResponse> call, Throwable t) {
        outerFragment.sessionHelper.triggerFeedback(null);
        // Coordinates are cleared on both failure paths so they are not reused by the next upload.
        outerFragment.coordinates = "";
        outerFragment.fileProgressView.setVisibility(View.GONE);
        // A network failure slides the header out and shows the upload-failed snackbar above the
        // upload button. An unsuccessful HTTP response only fades the header back in.
        outerFragment.sessionHelper.hideViewThenRun(outerFragment.header, 100, R.anim.slide_out_down);
        outerFragment.sessionHelper.showLongSnackbarAboveView(outerFragment.container, ApiClient.getStrings(outerFragment.sessionHelper).getUploadFailed(), outerFragment.uploadFab);
    }

    @Override
    public void onResponse(Call<DocumentsResponse> call, Response<DocumentsResponse> response) {
        if (response.isSuccessful()) {
            outerFragment.sessionHelper.triggerFeedback(null);
            // Stored before the share request is sent, because ShareCallback reads it from here.
            responseHolder[0] = response.body();

            // When sharing, the details screen opens only after the share call returns, through
            // ShareCallback; otherwise it opens straight away.
            if (shareFile) {
                final HashMap<String, String> map = new HashMap<>();
                map.put("share", "1");
                // Uses the first document in the response as the uploaded one. An empty data list
                // throws here.
                map.put("fileId", responseHolder[0].getData().get(0).getId());
                map.put("coordinates", outerFragment.coordinates);
                ApiClient.getApiService().shareFile(map, outerFragment.accessToken).enqueue(new BSignDashboardFragment$UploadCallback$ShareCallback(this));
            } else {
                outerFragment.sessionHelper.hideViewThenRun(outerFragment.header, 100, R.anim.fadein);
                outerFragment.fileProgressView.setVisibility(View.GONE);
                BSignDashboardFragment.openFileDetails(outerFragment, responseHolder[0].getData().get(0).getId(), responseHolder[0].getData().get(0).getFileName());
            }

        } else {
            outerFragment.sessionHelper.triggerFeedback(null);
            outerFragment.coordinates = "";
            outerFragment.sessionHelper.hideViewThenRun(outerFragment.header, 100, R.anim.fadein);
            outerFragment.fileProgressView.setVisibility(View.GONE);
        }
    }
}
