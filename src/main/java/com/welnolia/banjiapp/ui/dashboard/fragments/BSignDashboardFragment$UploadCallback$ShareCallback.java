package com.welnolia.banjiapp.ui.dashboard.fragments;

import android.view.View;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the share request sent after an upload. It reads the uploaded document from the parent's
 * responseHolder, which is filled before the share request is sent.
 */
public class BSignDashboardFragment$UploadCallback$ShareCallback implements Callback<ResponseBody> {

    public final BSignDashboardFragment$UploadCallback parent;

    public BSignDashboardFragment$UploadCallback$ShareCallback(BSignDashboardFragment$UploadCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Coordinates are cleared so a later upload does not send them again.
        parent.outerFragment.coordinates = "";
        parent.outerFragment.sessionHelper.hideViewThenRun(parent.outerFragment.header, 100, R.anim.fadein);
        parent.outerFragment.fileProgressView.setVisibility(View.GONE);
        parent.outerFragment.sessionHelper.showLongSnackbarAboveView(parent.outerFragment.container, ApiClient.getStrings(parent.outerFragment.sessionHelper).getSomethingWentWrongHint(), parent.outerFragment.uploadFab);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new Exception("Share request failed: " + response.code()));
            return;
        }
        parent.outerFragment.sessionHelper.hideViewThenRun(parent.outerFragment.header, 100, R.anim.fadein);
        parent.outerFragment.fileProgressView.setVisibility(View.GONE);
        BSignDashboardFragment.openFileDetails(parent.outerFragment, parent.responseHolder[0].getData().get(0).getId(), parent.responseHolder[0].getData().get(0).getFileName());
    }
}
