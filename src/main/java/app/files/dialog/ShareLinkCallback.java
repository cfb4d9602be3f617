/*
 * Handles the server reply to a share-link request made from the open share dialog. On success it
 * hides the generate button, gives feedback and shows the returned item id as a share-link QR
 * code. An error status or a failed call unchecks the public box and shows a generic error alert.
 */
package app.files.dialog;

import android.view.View;

import app.folder.select.ItemIdResponse;
import app.helpers.TextHelpers;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkCallback implements Callback<app.folder.select.ItemIdResponse> {
    public final ShareQrDialog dialog;

    public ShareLinkCallback(ShareQrDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<app.folder.select.ItemIdResponse> call, Response<app.folder.select.ItemIdResponse> response) {
        // The loader is dismissed first on every outcome, before the status is checked.
        dialog.loader.dismiss();
        if (response.isSuccessful()) {
            dialog.generateButton.setVisibility(View.GONE);
            ShareQrDialog.appUtils.triggerFeedback(null);
            app.folder.select.ItemIdResponse idResponse = response.body();
            // The item id goes after the fixed share-link prefix, and showShareLink passes true,
            // so showQrCode encodes this link unchanged.
            ShareQrDialog.showShareLink(TextHelpers.newBuilderWith("https://files.example/share/").append(idResponse.getData().getItemId()).toString());
        } else {
            // Unchecking keeps the public box from staying checked when no link was made.
            dialog.publicCheckBox.setChecked(false);
            ShareQrDialog.showError(ApiClient.getStrings(ShareQrDialog.appUtils).getSomethingWentWrongHint());
        }
    }

    @Override
    public void onFailure(Call<app.folder.select.ItemIdResponse> call, Throwable t) {
        dialog.loader.dismiss();
        dialog.publicCheckBox.setChecked(false);
        ShareQrDialog.showError(ApiClient.getStrings(ShareQrDialog.appUtils).getSomethingWentWrongHint());
    }
}
