/*
 * Bottom sheet that collects a description and a privacy choice before uploading the local file at
 * fileUri. onCreate wires the close image, the privacy text and the submit button to separate
 * listener objects, each of which gets this dialog. The privacy listener and the submit listener
 * share one AtomicReference for the file type, which UploadRunnable reads when it builds the
 * request. Progress and the outcome reach the caller through UploadListener, via
 * UploadProgressListener, ProgressUpdateRunnable and UploadResultCallback.
 */
package app.files.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.atomic.AtomicReference;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;

public class ChooseCategoryDialog extends BottomSheetDialog {

    public AppUtils appUtils;
    public Uri fileUri;
    public UploadListener listener;

    /**
     * onProgress receives a whole percent and a size label. onSuccess and onError are called from
     * the upload result callback.
     */
    public interface UploadListener {
        void onProgress(int progress, String progressText);
        void onSuccess();
        void onError(String errorMessage);
    }

    /**
     * Unlike CategoryDialog, the constructor does not show the sheet, so the caller must call
     * show() for onCreate to run.
     */
    public ChooseCategoryDialog(Context context,AppUtils appUtils, Uri fileUri, UploadListener listener) {
        super(context, R.style.FilterBottomSheetDialog);
        this.appUtils=appUtils;
        this.fileUri=fileUri;
        this.listener=listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_choose_category);
        setDismissWithAnimation(true);
        // Because it is not cancelable, only the close image or the submit flow can close the
        // sheet.
        setCancelable(false);

        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        ImageView closeImg = findViewById(R.id.closeImg);
        CircularProgressButton submitBtn = findViewById(R.id.btnSubmit);
        TextInputEditText descriptionInput = findViewById(R.id.descText);

        descriptionInput.requestFocus();


        ((TextView) findViewById(R.id.titleText)).setText(ApiClient.getStrings(appUtils).getCategory());
        descriptionInput.setHint(ApiClient.getStrings(appUtils).getAddDescription());
        submitBtn.setText(ApiClient.getStrings(appUtils).getSubmit());

        closeImg.setOnClickListener(new ChooseCategoryCloseListener(this));


        // A single holder, starting at "private", is shared by the privacy popup listener and the
        // submit listener, so both work on the same current value.
        final AtomicReference<String> fileType = new AtomicReference<>("private");

        TextView privacyText = findViewById(R.id.filePrivacyText);
        privacyText.setVisibility(View.VISIBLE);

        StringBuilder builder = new StringBuilder();
        TextHelpers.appendResourceAndString(appUtils, builder, ": ");
        builder.append(ApiClient.getStrings(appUtils).getFilePrivacy());

        privacyText.setText(builder.toString());

        privacyText.setOnClickListener(new PrivacyPopupListener(this, privacyText, fileType));

        submitBtn.setOnClickListener(new SubmitClickListener(this, submitBtn, descriptionInput, fileType));
    }
}
