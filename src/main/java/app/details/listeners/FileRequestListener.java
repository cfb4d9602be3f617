/*
 * Confirms a removal dialog. It sends the current fileId with the activity's auth token to
 * removeFile and hands the reply to FileRequestCallback. It then dismisses the dialog straight
 * away without waiting for the server.
 */
package app.details.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import java.util.HashMap;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class FileRequestListener implements DialogInterface.OnClickListener {
    public FileRequestListener(ViewFilesDetailsActivity viewFilesDetailsActivity) {
        this.activity = viewFilesDetailsActivity;
    }

    public final ViewFilesDetailsActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        HashMap<String, String> params = new HashMap<>();
        // fileId is read at click time, so the request uses whatever id the activity holds at that
        // moment.
        params.put("fileId", activity.fileId);
        Call<ResponseBody> call = ApiClient.getApiService().removeFile(params, activity.authToken);
        call.enqueue(new FileRequestCallback(activity));
        dialogInterface.dismiss();
    }

}//end of file request listener
