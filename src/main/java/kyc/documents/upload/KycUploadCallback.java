/*
 * Retrofit callback for the KYC update request. Every outcome first dismisses the fragment's
 * loading dialog. On success it may clear temporary files, then shows the thank-you dialog and a
 * snackbar. An HTTP error shows the server's parsed message, and a transport failure shows a
 * generic error dialog.
 */
package kyc.documents.upload;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.kyc.KYCActivity;

import java.io.IOException;

import app.ui.common.FileUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of sending changed KYC data, handled as the first submission is: the thank-you dialog on
 * success, the server's message otherwise.
 */
public final class KycUploadCallback implements Callback<ResponseBody> {
    public final KycDetailsFragment fragment;

    public KycUploadCallback(KycDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        fragment.loadingDialog.dismissIfShowing();
        if (response.isSuccessful()) {
            // Temporary files are cleared only when the activity reports storage permission;
            // without it they stay, and the success path still goes on.
            if (((KYCActivity) fragment.getActivity()).checkStoragePermissions()) {
                FileUtils.clearTempFiles();
            }
            KycDetailsFragment.showThankYouDialog(fragment);
            fragment.uiHelper.showSnackbar(fragment.getActivity().getWindow().getDecorView(), "Kyc updated successfully");
        } else {
            try {
                // errorBody().string() consumes the body once; if reading it throws IOException,
                // the catch shows the generic went-wrong text instead.
                fragment.uiHelper.showAlert(fragment.getActivity(), "", fragment.uiHelper.parseErrorMessage(response.errorBody().string()));
            } catch (IOException e) {
                fragment.uiHelper.showAlert(fragment.getActivity(), "", fragment.getActivity().getString(R.string.went_wrong_text));
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.loadingDialog.dismissIfShowing();
        fragment.uiHelper.showErrorDialog(fragment.getActivity());
    }
}
