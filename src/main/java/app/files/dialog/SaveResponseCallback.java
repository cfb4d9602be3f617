/*
 * Retrofit callback for the save request made by CategoryDialog. It dismisses the progress dialog
 * first, then gives the listener the response body on success, or null on an HTTP error or a
 * transport failure, so onSaved must accept null.
 */
package app.files.dialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.model.drive.contracts.FileCategoryResponse;

public class SaveResponseCallback implements Callback<FileCategoryResponse> {
    public final CategoryDialog dialog;

    public SaveResponseCallback(CategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<FileCategoryResponse> call, Response<FileCategoryResponse> response) {
        dialog.uploader.dismiss();

        if(response.isSuccessful()){
            FileCategoryResponse fileCategoryResponse = response.body();
            dialog.listener.onSaved(fileCategoryResponse);
        }else{
            dialog.listener.onSaved(null);
        }
    }

    @Override
    public void onFailure(Call<FileCategoryResponse> call, Throwable t) {
        dialog.uploader.dismiss();
        dialog.listener.onSaved(null);
    }
}
