/*
 * Completes a share-file request for one row of the fragment's first file list. On any response
 * the share helper is dismissed and feedback fires. On success that row's document details open;
 * an error status or a transport failure shows a persistent error snackbar instead.
 */
package app.ui.listeners2;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BSignShareFileCallback implements Callback<ResponseBody> {
    public final BSignDashboardFragment fragment;
    /**
     * Index into the data list of fileList element 0. It must still be in range when the reply
     * arrives, or get throws.
     */
    public final int position;

    public BSignShareFileCallback(BSignDashboardFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        fragment.sharedFileHelper.dismiss();
        fragment.sessionHelper.triggerFeedback(null);
        if (response.isSuccessful()) {
            BSignDashboardFragment fragment = this.fragment;
            // The document id and file name both come from the same row, each read through the
            // full getData chain.
            BSignDashboardFragment.openFileDetails(fragment,
                fragment.fileList.get(0).getData().getData().get(position).getDocumentId(),
                this.fragment.fileList.get(0).getData().getData().get(position).getFileName());
        } else {
            BSignDashboardFragment fragment = this.fragment;
            fragment.sessionHelper.showPersistentSnackbar(fragment.container,
                ApiClient.getStrings(fragment.sessionHelper).getSomethingWentWrongHint());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.sessionHelper.triggerFeedback(null);
        fragment.sessionHelper.showPersistentSnackbar(fragment.container,
            ApiClient.getStrings(fragment.sessionHelper).getSomethingWentWrongHint());
        // Here the helper closes after the snackbar, the reverse of onResponse, but both paths end
        // with it dismissed.
        fragment.sharedFileHelper.dismiss();
    }
}
