/*
 * Handles the server's reply for one document on the sub-folder upload screen. A successful
 * response opens the document found at the stored position in the first fileList entry, passing
 * its id and file name. An unsuccessful response sets a text from resources on the session's root
 * view, as onFailure does. Feedback is triggered and the loading dialog closes in every case.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers.TextHelpers;

public class UploadSubFolderCallback implements Callback<ResponseBody> {
    public final UploadContractSubFolderActivity activity;
    /**
     * This is an index into the documents of fileList's first entry. It must be in range when a
     * successful response arrives, or get() throws.
     */
    public final int position;

    public UploadSubFolderCallback(UploadContractSubFolderActivity uploadContractSubFolderActivity, int position) {
        this.activity = uploadContractSubFolderActivity;
        this.position = position;
    }

    /**
     * On failure, feedback is triggered and a message is set on the session's root view before
     * the loading dialog closes.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        this.activity.session.triggerFeedback(null);
        TextHelpers.setViewTextFromRes(this.activity.session, activity.session,
                activity.session.getRootView(activity));
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The loading dialog closes before the response is checked, so it closes whether the
        // upload succeeded or not.
        this.activity.loadingDialog.dismiss();
        activity.session.triggerFeedback(null);
        if (response.isSuccessful()) {
            UploadContractSubFolderActivity.openUploadedDocument(
                    activity, activity.fileList.get(0)
                            .getData().getResponse().getDocuments().get(this.position).getId(),
                    this.activity.fileList.get(0)
                            .getData().getResponse().getDocuments().get(position).getFileName());
        } else {
            TextHelpers.setViewTextFromRes(this.activity.session, activity.session,
                    activity.session.getRootView(activity));
        }
    }
}
