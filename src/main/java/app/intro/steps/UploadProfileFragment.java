/*
 * Intro step that lets the user upload a profile picture. onViewCreated fills in the texts and
 * greys out the button when the stored profile already has a picture. A click asks for storage and
 * then camera permission, and only after both are granted shows a source sheet. Gallery and camera
 * results arrive in onActivityResult, which passes the chosen uri to uploadImage. A successful
 * upload saves the profile, locks the button and moves the stepper to its next page. tempImageUri
 * is shared by openCamera, onActivityResult and the saved state, so a camera result can still find
 * its target after recreation.
 */
package app.intro.steps;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.text.SimpleDateFormat;

import app.network.ApiClient;
import app.files.dialog.ProgressDialogHelper;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import m.e.a.h.i.i0.json.JsonResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;

public class UploadProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Upload button; it is disabled and greyed both when a picture already exists and after a
     * successful upload.
     */
    public MaterialButton enableButton;

    /**
     * Created in onViewCreated, so it is null before the view exists; every string, snackbar and
     * error on this screen goes through it.
     */
    public AppUtils userSession;

    public TextView countryText, hintText;

    public static final int NO_REQUEST = 0;

    /**
     * Shown just before the upload call and dismissed in both callback paths.
     */
    public ProgressDialogHelper loadingDialog;

    /**
     * MediaStore row the camera writes into; it is set by openCamera and cleared only when a
     * capture is cancelled.
     */
    public Uri tempImageUri = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target after recreation, so a result arriving later still uploads or
        // deletes the right row.
        if (savedInstanceState != null) {
            tempImageUri = savedInstanceState.getParcelable("tempImageUri");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved on every call, so a pending capture survives the activity being recreated.
        outState.putParcelable("tempImageUri", tempImageUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_profile, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userSession = new AppUtils(getActivity());
        loadingDialog = new ProgressDialogHelper(getActivity(), userSession);
        // The button routes its clicks to this fragment's onClick, which checks the view id.
        enableButton =  getView().findViewById(R.id.enableButton);
        enableButton.setOnClickListener(this);

        countryText =  getView().findViewById(R.id.selCountryText);
        hintText =  getView().findViewById(R.id.hintText);

        countryText.setText(ApiClient.getStrings(userSession).getIntroProfileTitle());
        hintText.setText(ApiClient.getStrings(userSession).getIntroProfileDesc());
        enableButton.setText(ApiClient.getStrings(userSession).getUploadProfilePicture());


        String profileItem;
        // A missing profile, or a missing key that makes getString throw, yields an empty string,
        // so the button stays enabled.
        try {
            if (userSession.getUserProfile() != null && userSession.getUserProfile().getString("profilePicture") != null) {
                profileItem = userSession.getUserProfile().getString("profilePicture");
            } else profileItem = "";
        } catch (JSONException e) {
            e.printStackTrace();
            profileItem = "";
        }
        if (profileItem != null) {

            String kk;
            try {
                if (userSession.getUserProfile() != null && userSession.getUserProfile().getString("profilePicture") != null) {
                    kk = userSession.getUserProfile().getString("profilePicture");
                } else kk = "";
            } catch (JSONException e) {
                e.printStackTrace();
                kk = "";
            }

            // a profile picture already exists, so the upload button is disabled
            if (!kk.equalsIgnoreCase("")) {
                enableButton.setText(ApiClient.getStrings(userSession).getUploaded());
                enableButton.setBackgroundColor(getActivity().getColor(R.color.gray));
                enableButton.setEnabled(false);
            }
        }
    }

    /*************************************************************************************************************************************************************************
     * OPEN CAMERA TO CAPTURE IMAGE
     ************************************************************************************************************************************************************************/
    public final void openCamera() {

        // The timestamp gives each capture's title a distinct name, built from the tempImage
        // prefix, the formatted time and the .jpg suffix.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");

        String folderCaptureVideoTimed = TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(formatter), ".jpg");

        ContentValues values = TextHelpers.contentValuesOfTwo(MediaStore.Images.Media.TITLE,
                folderCaptureVideoTimed, MediaStore.Images.Media.DESCRIPTION,
                "Image capture by camera");

        // The row is inserted before the camera starts so the camera has a uri to write into; it
        // is deleted again if the capture is cancelled.
        tempImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // camera intent
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 207 is the request code that onActivityResult matches to upload tempImageUri.
        startActivityForResult(cameraIntent, 207);
    }

    /*************************************************************************************************************************************************************************
     * OPEN GALLERY TO SELECT IMAGES
     ************************************************************************************************************************************************************************/
    public void openGallery() {
        Intent fileIntent = TextHelpers.buildTypedIntent(Intent.ACTION_GET_CONTENT, "image/*"
                , Intent.CATEGORY_OPENABLE, Intent.EXTRA_LOCAL_ONLY, true);
        // 204 is matched in onActivityResult, which uploads the content uri returned in the result
        // intent.
        startActivityForResult(fileIntent, 204);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch re-reads the current grant state with checkSelfPermission instead of using
        // grantResults.
        if (requestCode == 202) {
            // Code 202: the gallery opens only when both storage permissions are held; otherwise
            // the settings dialog appears.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else
                showMessageDialog(ApiClient.getStrings(userSession).getAllowStorageAccess(), ApiClient.getStrings(userSession).getNoStorageAccess());
        } else if (requestCode == 200) {
            // Code 200: nothing happens when either location permission is held; the dialog
            // appears only when both are missing.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                showMessageDialog(ApiClient.getStrings(userSession).getAllowLocationAccess(), ApiClient.getStrings(userSession).getNoLocationAccess());
        } else if (requestCode == 208) {
            // Code 208: the camera opens only when camera permission is held.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else
                showMessageDialog(ApiClient.getStrings(userSession).getAllowCameraAccess(), ApiClient.getStrings(userSession).getNoCameraAccess());
        }

    }

    /**
     * Shows a non-cancelable dialog whose positive button goes to the settings listener and whose
     * negative button only closes it; callers pass the allow text as message and the no-access
     * text as title.
     */
    public final void showMessageDialog(String message, String title) {

        // Skipped while the activity is finishing, since showing a dialog on a closing window can
        // throw.
        if (!getActivity().isFinishing()) {

            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(userSession).getOpenSettings(), new OpenSettingsDialogListener(UploadProfileFragment.this))
                    .setNegativeButton(ApiClient.getStrings(userSession).getCancel(), null)
                    .show();
        }
    }


    public final void uploadImage(Uri uri) {
        // Resolving the uri to a file path can throw; in that case the generic error shows and no
        // request is sent.
        File imgFile = null;
        try {
            FileUtils nn = new FileUtils(getActivity());
            imgFile = new File(nn.getPath(uri));
        } catch (Exception e) {
            e.printStackTrace();
            userSession.showGenericError();
            return;
        }

        // The part is named profilePicture and typed with the file's mime type, so the content
        // type follows the picked file.
        RequestBody pickedImage = RequestBody.create(MediaType.parse(userSession.getMimeType(imgFile)), imgFile);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profilePicture", imgFile.getName(), pickedImage);
        loadingDialog.show();
        // The call carries the portal token, and both callbacks dismiss the loading dialog first.
        ApiClient.getUploadService().updateViewHeaderFirst(userSession.getPortalToken(), fileToUpload).enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    JsonResponse result = response.body();
                    // Success needs both an HTTP success and a body code of 200; a null body or
                    // any other code shows the generic error.
                    if (result != null && result.getCode().equalsIgnoreCase("200")) {
                        userSession.saveUserProfile(result);
                        userSession.showPersistentSnackbar(getView(), ApiClient.getStrings(userSession).getProfilePictureUpdated());
                        enableButton.setText(ApiClient.getStrings(userSession).getUploaded());
                        enableButton.setBackgroundColor(getActivity().getColor(R.color.gray));
                        enableButton.setEnabled(false);
                        userSession.triggerFeedback(null);
                        // The cast requires this fragment to sit inside IntroStepperActivity;
                        // advancing is the last step, after the button is locked.
                        IntroStepperActivity st = (IntroStepperActivity) getActivity();
                        st.goToNextPage();
                    } else {
                        userSession.showGenericError();
                    }
                } else {
                    userSession.showGenericError();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                // A transport failure only closes the loading dialog; no message is shown and the
                // button stays enabled.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The gallery branch needs a non-null intent because the picked uri comes back in it.
        if (requestCode == 204 && intent != null) {
            if (resultCode == getActivity().RESULT_OK) {
                try {
                    uploadImage(intent.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (requestCode == 207) {
            // The camera wrote straight to tempImageUri, so this branch does not read the result
            // intent.
            if (resultCode == getActivity().RESULT_OK) {
                try {
                    uploadImage(tempImageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (tempImageUri != null) {
                // A cancelled or failed capture removes the empty row inserted by openCamera and
                // clears the uri.
                getActivity().getContentResolver().delete(tempImageUri, null, null);
                tempImageUri = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == enableButton.getId()) {
            // Blocks repeat taps while the permission flow starts.
            userSession.disableClickTemporarily(v);
            String[] myPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            // Storage permissions are requested first, and the camera request runs only from their
            // onGranted, so the sheet appears only once all three are granted.
            PermissionRequester.requestPermissions(getActivity(), myPermission, null, null, new PermissionCallback() {
                @Override
                public void onGranted() {
                    PermissionRequester.request(getActivity(), Manifest.permission.CAMERA, null, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                            // The sheet reuses a shared picker layout; the rows for other sources
                            // are hidden below, leaving only the image and video rows.
                            TextHelpers.configureSheetDialog(dialog, 1024, 1024, false, R.layout.design_file_picker);

                            ImageView closeImage = dialog.findViewById(R.id.closeImg);

                            LinearLayout sourceImageLayout = dialog.findViewById(R.id.sourceImage);
                            LinearLayout sourceVideoLayout = dialog.findViewById(R.id.sourceVideo);

                            ImageView imageView = dialog.findViewById(R.id.captureImage);
                            imageView.setImageResource(R.drawable.ic_photo_camera);

                            TextView selectVideoTitle = dialog.findViewById(R.id.selectVideoTitle);
                            TextView selectVideoDesc = dialog.findViewById(R.id.selectVideoDesc);

                            TextView titleText = dialog.findViewById(R.id.titleText);
                            titleText.setText(ApiClient.getStrings(userSession).getSelectSource());
                            selectVideoTitle.setText(ApiClient.getStrings(userSession).getVideoTitle());
                            selectVideoDesc.setText(ApiClient.getStrings(userSession).getVideoDesc());

                            TextView selectImageTitle = dialog.findViewById(R.id.selectPhotoTitle);
                            TextView selectImageDesc = dialog.findViewById(R.id.selectPhotoDesc);

                            selectImageTitle.setText(ApiClient.getStrings(userSession).getPhotoTitle());
                            selectImageDesc.setText(ApiClient.getStrings(userSession).getPhotoDescription());

                            dialog.findViewById(R.id.sourceCaptureImage).setVisibility(View.GONE);
                            dialog.findViewById(R.id.sourceAudio).setVisibility(View.GONE);
                            dialog.findViewById(R.id.sourceFile).setVisibility(View.GONE);
                            dialog.findViewById(R.id.sourceRecordVideo).setVisibility(View.GONE);
                            dialog.findViewById(R.id.sourceRecordAudio).setVisibility(View.GONE);

                            userSession.hideViewDelayed(sourceImageLayout, 100);
                            userSession.hideViewDelayed(sourceVideoLayout, 150);
                            // Every listener receives this fragment; the two row listeners get
                            // closeImage rather than the dialog itself.
                            closeImage.setOnClickListener(new DismissSheetClickListener(UploadProfileFragment.this, dialog));

                            sourceImageLayout.setOnClickListener(new OpenGalleryClickListener(UploadProfileFragment.this, closeImage));

                            sourceVideoLayout.setOnClickListener(new OpenCameraClickListener(UploadProfileFragment.this, closeImage));


                            dialog.show();
                        }
                    });
                }
            });

        }
    }
}//end of upload fragment
