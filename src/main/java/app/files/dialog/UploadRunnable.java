/*
 * Builds and sends the multipart upload for the file picked in ChooseCategoryDialog. It closes the
 * dialog, ends the button animation and resolves fileUri to a File. It then stages the
 * description, zero coordinates and the chosen file type in a map. The file is wrapped in a
 * ProgressRequestBody that reports bytes through UploadProgressListener, each text value becomes a
 * text/plain part, and UploadResultCallback reports the outcome.
 */
package app.files.dialog;

import android.widget.Toast;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;

import api.model.files.list.FileListResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import m.e.a.i.c0.transfer.ProgressRequestBody;
import app.network.ApiClient;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public final class UploadRunnable implements Runnable {
    public final CircularProgressButton button;
    public final ChooseCategoryDialog dialog;
    public final AtomicReference fileType;
    public final TextInputEditText input;

    public UploadRunnable(ChooseCategoryDialog chooseCategoryDialog, CircularProgressButton circularProgressButton, TextInputEditText textInputEditText, AtomicReference atomicReference) {
        this.dialog = chooseCategoryDialog;
        this.button = circularProgressButton;
        this.input = textInputEditText;
        this.fileType = atomicReference;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        // This ends the animation that SubmitClickListener started. The description field is read
        // after dismiss, and its view still holds the text.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        String description = input.getText().toString();
        String selectedFileType = (String) fileType.get();
        File fileWithName;
        try {
            // If the path cannot be resolved, fileWithName stays null, so fileWithName.length() in
            // the try block below throws and the toast path ends the upload.
            String path = new FileUtils(AppUtils.appContext).getPath(dialog.fileUri);
            fileWithName = new File(path);
        } catch (Exception exception) {
            exception.printStackTrace();
            fileWithName = null;
        }

        AppUtils mainAppUtils = dialog.appUtils;
        HashMap<String, String> textMap = TextHelpers.singletonStringMap("categoryId", "");
        // result marks a raw image extension and decides where the MIME type goes. A raw image
        // gets an empty body type plus a separate mimetype part, while any other file carries its
        // MIME type on the body and sends mimetype as null.
        boolean result = mainAppUtils.isRawImageExtension(mainAppUtils.getExtensionFromUri(dialog.fileUri));
        // The map only stages values: each text part below reads its value back from it by key.
        textMap.put("description", ("" + description));
        // This path always sends "0.0" for both coordinates.
        textMap.put("lat", "0.0");
        textMap.put("long", "0.0");
        textMap.put("fileType", selectedFileType);
        ProgressRequestBody progressRequestBody;
        try {
            String fileExtension = result ? "" : mainAppUtils.getMimeType(fileWithName);
            // The plain body is not used further
            RequestBody.create(
                    MediaType.parse(fileExtension),
                    fileWithName
            );

            // Setup progress listener
            ProgressRequestBody.UploadInfo uploadInfo = new ProgressRequestBody.UploadInfo(
                    fileWithName,
                    Long.parseLong("" + fileWithName.length()),
                    fileExtension,
                    dialog.fileUri,
                    AppUtils.appContext
            );

            ProgressRequestBody.ProgressCallback progressCallback = new UploadProgressListener(dialog);

            progressRequestBody = new ProgressRequestBody(
                    AppUtils.appContext,
                    uploadInfo,
                    progressCallback
            );
        }catch (Exception e){
            // Any exception while building the body ends the upload here with a toast. The dialog
            // is already closed, and no UploadListener method is called.
            Toast.makeText(AppUtils.appContext, ApiClient.getStrings(dialog.appUtils).getUploadFailed(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Create multipart body with progress
        MultipartBody.Part rawBody = MultipartBody.Part.createFormData(
                "attachments",
                fileWithName.getName(),
                progressRequestBody
        );


        String descriptionValue = textMap.get("description");
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), (descriptionValue));

        String latValue = textMap.get("lat");
        RequestBody lat = RequestBody.create(MediaType.parse("text/plain"), (latValue));

        String longValue = textMap.get("long");
        RequestBody lon = RequestBody.create(MediaType.parse("text/plain"), (longValue));

        String fileNameValue = fileWithName.getName();
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), fileNameValue);

        String mimeTypeValue = "";
        // The separate MIME type is filled only for raw images, and for other files the part is
        // replaced with null below.
        if(result){
            mimeTypeValue = mainAppUtils.getMimeType(fileWithName);
        }
        RequestBody mimetype = RequestBody.create(MediaType.parse("text/plain"), mimeTypeValue);

        String fileTypeValue = textMap.get("fileType");
        RequestBody filetype = RequestBody.create(MediaType.parse("text/plain"), fileTypeValue);

        if(!result){
            mimetype = null;
        }

        // Two argument positions are always null, and mimetype is null for non-raw files.
        Call<FileListResponse> fileUploadCall =
                ApiClient.getUploadService().addFileWithHeaders(rawBody, dialog.appUtils.getPortalToken(),
                        descriptionBody, null,
                        lat, lon, filename, null, filetype, mimetype);

        fileUploadCall.enqueue(new UploadResultCallback(dialog));
    }
}
