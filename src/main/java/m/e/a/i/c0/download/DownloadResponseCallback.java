/*
 * Handles the server reply for an encrypted file download started by DownloadTask. A successful
 * reply carrying data is Base64-decoded and handed to SecurityCrypto, whose result flows on to
 * DownloadFileCallback. Every other outcome dismisses the task's loader and shows an error built
 * from the server's message or the generic hint.
 */
package m.e.a.i.c0.download;

import android.util.Base64;

import com.welnolia.banjiapp.functions.Security.decryption.SecurityCrypto;

import java.io.IOException;

import app.encryption.EncryptedFileResponse;
import app.helpers2.AppUtils;
import app.helpers.TextHelpers;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadResponseCallback implements Callback<EncryptedFileResponse> {
    public final DownloadTask task;

    public DownloadResponseCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call<EncryptedFileResponse> call, Throwable t) {
        // Network-level failure; this path uses showAlert, while the reply paths below use
        // showErrorDialog.
        this.task.loader.dismiss();
        this.task.session.showAlert("", TextHelpers.newBuilderWith("").append(ApiClient.getStrings(this.task.session).getSomethingWentWrongHint()).toString());
    }

    @Override
    public void onResponse(Call<EncryptedFileResponse> call, Response<EncryptedFileResponse> response) {
        AppUtils appUtils;
        StringBuilder sb;
        if (response.isSuccessful()) {
            EncryptedFileResponse fileResponse = response.body();
            // A 2xx reply with no body or no data object is treated as a failure, since there is
            // nothing to decrypt.
            if (fileResponse == null || fileResponse.getData() == null) {
                this.task.loader.dismiss();
                StringBuilder message = new StringBuilder();
                message.append("");
                message.append(ApiClient.getStrings(this.task.session).getSomethingWentWrongHint());
                this.task.session.showErrorDialog("", message.toString());
                return;
            }
            // The loader is left showing here; DownloadFileCallback dismisses it once decryption
            // and saving report back.
            byte[] data = Base64.decode(fileResponse.getData().getEncBuffer(), 0);
            SecurityCrypto securityCrypto = new SecurityCrypto(this.task.session, this.task.activity, data, this.task.fileName, "", true, new DownloadFileCallback(this.task));
            securityCrypto.decryptAndSave();
            return;
        }
        this.task.loader.dismiss();
        try {
            sb = new StringBuilder();
            sb.append("");
            // Reading the error body can throw IOException, which falls back to the generic hint
            // below.
            sb.append(this.task.session.parseErrorMessage(response.errorBody().string()));
            this.task.session.showErrorDialog("", sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
            appUtils = this.task.session;
            sb = new StringBuilder();
            sb.append("");
            sb.append(ApiClient.getStrings(this.task.session).getSomethingWentWrongHint());
            appUtils.showErrorDialog("", sb.toString());
        }
    }
}
