/*
 * Retrofit callback for the file upload. A successful response calls onSuccess, an HTTP error
 * calls onError with an empty message, and a transport failure first triggers AppUtils feedback.
 */
package app.files.dialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.model.files.list.FileListResponse;

public class UploadResultCallback implements Callback<FileListResponse> {
    public final ChooseCategoryDialog dialog;

    public UploadResultCallback(ChooseCategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<FileListResponse> call, Response<FileListResponse> response) {
        if(response.isSuccessful()){
            FileListResponse fileListResponse = response.body();
            dialog.listener.onSuccess();
        }else{
            dialog.listener.onError("");
        }
    }

    @Override
    public void onFailure(Call<FileListResponse> call, Throwable t) {
        dialog.appUtils.triggerFeedback(null);
        // Prefixing "" turns a null message into the text "null" rather than passing null.
        dialog.listener.onError(""+t.getLocalizedMessage());
    }
}
