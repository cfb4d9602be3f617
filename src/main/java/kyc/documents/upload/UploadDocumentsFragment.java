/*
 * Runs the document step of a KYC flow. The user picks one of four document types, attaches a
 * front and a back image from the camera or the gallery, and enters a document number, plus a name
 * for "Other". onViewCreated binds the views, takes the stored KYC record from the hosting
 * KYCActivity, and rebuilds the form from that record and from the static AppConstants.session,
 * whose chosen type wins when both are present. Image results arrive in onActivityResult, which
 * writes to the front or back fields according to uploadSide; each upload click sets uploadSide
 * just before the source dialog opens. Next runs a chain of checks that stops at the first
 * failure; on success, saveDocumentSelection writes a new KycSubmission into AppConstants.session
 * and KycDetailsFragment replaces this fragment.
 */
package kyc.documents.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.net.model.kyc.request.IdentityVerification;
import app.net.model.kyc.request.KycSubmission;
import app.net.model.kyc.request.UploadDocument;
import app.net.model.kyc.response.KycStatusResponse;
import app.remote.dto.user.ProfileResponse;
import app.ui.common.AppConstants;
import app.ui.common.FileUtils;
import app.ui.common.UiHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.kyc.KYCActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;

/**
 * The fragment registers itself as the click listener for every tappable view and dispatches on
 * view id. It is also the Glide listener for the front preview, so the front progress bar is
 * hidden whether that load succeeds or fails.
 */
public class UploadDocumentsFragment extends Fragment implements View.OnClickListener, RequestListener<Drawable> {
    /**
     * Made visible by loadSelectedImages before a front load starts, and hidden again by
     * onLoadFailed or onImageLoaded.
     */
    public ProgressBar frontProgress;
    public ProgressBar backProgress;
    public ImageView passportImage, drivingLicenseImage, identityCardImage, otherImage, passportChecked, drivingLicenseChecked, identityCardChecked, otherImageChecked;

    public UiHelper messenger;
    /**
     * Assigned from the host activity's documentUploader in onViewCreated. When it holds data, its
     * document type, number, name and image URLs pre-fill the form and relax the image checks in
     * onClick.
     */
    public KycStatusResponse kycInfo = null;
    public MaterialButton backButton, nextButton;
    public TextView dropDownText, frontUploadText, backUploadText, passportTextView, drivingLicenseTextView, identityCardTextView, otherTextView;
    public LinearLayout frontImageLayout, backImageLayout, dropDownLayout, passportArea, drivingLicenseArea, identityCardArea, othersArea;
    public ImageView frontImage, backImage;
    public EditText documentNameInput;
    public EditText documentNumberInput;
    /**
     * Holds one of "Passport", "Driving License", "Identity Card" or "Other", and every comparison
     * is case-insensitive. It is empty until onViewCreated assigns the default or a restored
     * value.
     */
    public String documentType = "";
    /**
     * Holds "front_image" or "back_image". onActivityResult treats any value other than
     * "front_image" as the back side, so a result that arrives while this is still empty updates
     * the back image.
     */
    public String uploadSide = "";
    /**
     * Mirrors whether dropDownLayout is visible. toggleDropDown flips this field and the
     * visibility together, so they must not be changed separately.
     */
    public boolean dropDownExpanded = false;
    /**
     * Set only by updateDocumentUi, which onViewCreated always calls, so after the view exists the
     * "select a document" check in onClick passes.
     */
    public boolean typeSelected = false;
    /**
     * A null value means no front image for the Next checks. A non-null value is either a picked
     * content Uri or a string restored from the session with Uri.parse.
     */
    public Uri frontImageUri = null;
    public Uri backImageUri = null;
    /**
     * True only after a new front image arrives from the camera or the gallery. It makes
     * saveDocumentSelection store frontImageUri ahead of any saved or server value.
     */
    public boolean frontImageSet = false;
    public boolean backImageSet = false;
    public TextInputLayout documentNameLayout;
    public TextInputLayout documentNumberLayout;
    public final static int INITIAL_STATE = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_upload_documents_images, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This size check runs before the request code is examined, so it covers any result whose
        // intent carries a data Uri, and an early return leaves both image fields untouched. A
        // camera result with no data intent skips the check. For example, 6,000,000 bytes shows
        // the maximum alert, 200,000 shows the minimum alert, and 1,000,000 passes.
        if(data != null) {
            Uri file = data.getData();
            if(file != null) {
                FileUtils fileUtils = new FileUtils(getActivity());
                // File.length returns 0 for a path that does not exist, so a Uri that resolves to
                // no real file is rejected with the minimum-size alert.
                File document = new File(fileUtils.getPath(file));
                // Reject files above 5 MB or below 300 KB
                if(document.length() > 5000000L) {
                    messenger.showAlert(getActivity(), "", getActivity().getResources().getString(R.string.maximum_size));
                    return;
                }else if(document.length() < 300000L) {
                    messenger.showAlert(getActivity(), "", getActivity().getResources().getString(R.string.minimum_size));
                    return;
                }
            }
        }
        // 1000: camera capture
        if ((requestCode == 1000) && (resultCode == Activity.RESULT_OK)) {
            try {
                if(uploadSide.equalsIgnoreCase("front_image")) {
                    frontImage.setImageBitmap(FileUtils.getBitmap(getContext(), frontImageUri));
                    frontImageSet = true;
                } else {
                    backImage.setImageBitmap(FileUtils.getBitmap(getContext(), backImageUri));
                    backImageSet = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1000) {
            if (uploadSide.equalsIgnoreCase("front_image") && frontImageUri != null) {
                getContext().getContentResolver().delete(frontImageUri, null, null);
                frontImageUri = null;
            } else if (!uploadSide.equalsIgnoreCase("front_image") && backImageUri != null) {
                getContext().getContentResolver().delete(backImageUri, null, null);
                backImageUri = null;
            }
        }

        // 1001: gallery pick
        if ((requestCode == 1001) && (data != null) && (resultCode == Activity.RESULT_OK)) {
            try {
                if(uploadSide.equalsIgnoreCase("front_image")) {
                    frontImageUri = data.getData();
                    frontImageSet = true;
                    frontImage.setImageBitmap(FileUtils.getBitmap(getContext(), frontImageUri));
                } else {
                    backImageUri = data.getData();
                    backImageSet = true;
                    backImage.setImageBitmap(FileUtils.getBitmap(getContext(), backImageUri));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ((requestCode == 1001) && (data != null) && (resultCode == Activity.RESULT_OK)) {
            try {
                if(uploadSide.equalsIgnoreCase("front_image")) {
                    frontImageUri = data.getData();
                    frontImageSet = true;
                    frontImage.setImageBitmap(FileUtils.getBitmap(getContext(), frontImageUri));
                } else {
                    backImageUri = data.getData();
                    backImageSet = true;
                    backImage.setImageBitmap(FileUtils.getBitmap(getContext(), backImageUri));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back pushes a new personal-info fragment onto the back stack without calling
        // saveDocumentSelection, so edits made on this screen are not written to the session.
        if(v.getId() == R.id.buttonBack) {
            KycPersonalInfoFragment kycPersonalFragment = new KycPersonalInfoFragment();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,R.anim.slide_from_left, R.anim.slide_to_right);
            fragmentTransaction.replace(R.id.fragmentcontainer, kycPersonalFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else if(v.getId() == R.id.buttonNext) {
            // The checks run in a fixed order: type, front image, back image, number, name for
            // "Other", number length, then name length. Only the first failing check reports, and
            // the form stays on this screen.
            if(!typeSelected) {
                View contentView = messenger.getContentView(getActivity());
                messenger.showSnackbar(contentView, messenger.context.getString(R.string.select_document));
            } else if(kycInfo != null && kycInfo.getData() != null && !kycInfo.getData().getDocumentType().equalsIgnoreCase(documentType) && frontImageUri == null) {
                if(documentType.equalsIgnoreCase("Other")) {
                    messenger.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload front side Image of Document");
                }else{
                    messenger.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload front side Image of " + documentType);
                }
            }else if(kycInfo != null && kycInfo.getData() != null && !kycInfo.getData().getDocumentType().equalsIgnoreCase(documentType) && backImageUri == null) {
                if(documentType.equalsIgnoreCase("Other")) {
                    messenger.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload back side Image of Document");
                }else {
                    messenger.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload back side Image of " + documentType);
                }
            } else if(frontImageUri == null && (kycInfo == null || kycInfo.getData() == null)) {
                if(documentType.equalsIgnoreCase("Other")) {
                    messenger.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload front side Image of Document");
                }else {
                    messenger.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload front side Image of " + documentType);
                }
            } else if(backImageUri == null && (kycInfo == null || kycInfo.getData() == null)) {
                if(documentType.equalsIgnoreCase("Other")) {
                    messenger.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload back side Image of Document");
                }else {
                    messenger.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload back side Image of " + documentType);
                }
            } else if(documentNumberInput.getText().toString().equalsIgnoreCase("") && documentType.equalsIgnoreCase("Other")) {
                documentNumberLayout.setError("Please Enter Document Number");
            } else if(documentNumberInput.getText().toString().equalsIgnoreCase("")) {
                documentNumberLayout.setError("Please Enter " + documentType + " Number");
            } else if(documentNameInput.getText().toString().equalsIgnoreCase("") && documentType.equalsIgnoreCase("Other")) {
                documentNameLayout.setError("Please Enter Document Name");
            } else if(documentNumberInput.getText().toString().length() < 5) {
                documentNumberLayout.setError("Minimum character limit should be 5");
            } else if(documentNameInput.getText().toString().length() < 4 && documentType.equalsIgnoreCase("Other")) {
                documentNameLayout.setError("Minimum character limit should be 4");
            } else{
                // Saving with true copies the typed name and number into the session before the
                // next fragment reads it. Clearing both errors here removes any error left from an
                // earlier failed attempt.
                saveDocumentSelection(true);
                documentNameLayout.setError(null);
                documentNumberLayout.setError(null);
                KycDetailsFragment kycNextFragment = new KycDetailsFragment();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,R.anim.slide_from_left, R.anim.slide_to_right);
                // The order of addToBackStack and replace inside one transaction does not matter,
                // because commit applies them together.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragmentcontainer, kycNextFragment);
                fragmentTransaction.commit();
            }
        } else if(v.getId() == R.id.mTextViewLayoutDropDown) {
            toggleDropDown();
        } else if(v.getId() == R.id.uploadFronttextView || v.getId() == R.id.uploadFrontImageLayout) {
            // The cast assumes the host is KYCActivity. The source dialog opens only when
            // checkStoragePermissions returns true, and uploadSide is set first so that the later
            // result lands on the right side.
            if (((KYCActivity) getActivity()).checkStoragePermissions()) {
                uploadSide = "front_image";
                showImageSourceDialog(true);
            }
        } else if(v.getId() == R.id.uploadBacktextView || v.getId() == R.id.uploadBackImageLayout) {
            if (((KYCActivity) getActivity()).checkStoragePermissions()) {
                uploadSide = "back_image";
                showImageSourceDialog(false);
            }
        } else {
            // Taps on the four type rows land here. Any other id returns with nothing changed.
            // toggleDropDown flips the list rather than closing it, so this relies on the rows
            // being tapped while the list is open.
            if(v.getId() == R.id.passportArea) {
                documentType = "Passport";
            } else if(v.getId() == R.id.drivingLicenseArea) {
                documentType = "Driving License";
            } else if(v.getId() == R.id.identityCardArea) {
                documentType = "Identity Card";
            } else if(v.getId() == R.id.othersArea) {
                documentType = "Other";
            } else {
                return;
            }
            updateDocumentUi(true);
            toggleDropDown();
        }
    }

    /**
     * The parameter shadows the frontImage field and is passed only to the camera listener. The
     * gallery path instead relies on uploadSide, which the caller has already set.
     */
    public void showImageSourceDialog(boolean frontImage) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.TransparentSheetDialog);
        bottomSheetDialog.setContentView(R.layout.design_select_source_dialog);
        bottomSheetDialog.findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.findViewById(R.id.cameraPicker).setOnClickListener(new CameraSourceClickListener(this, bottomSheetDialog, frontImage));
        bottomSheetDialog.findViewById(R.id.imagePicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick is started from the fragment, so its result comes back to this
                // fragment's onActivityResult with code 1001.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 1001);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        frontProgress.setVisibility(View.GONE);
        Log.e("Fail", "Failure Progress" + frontProgress);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false from the delegate lets Glide still set the drawable on the target.
        return onImageLoaded();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Intent parameter = getActivity().getIntent();
        String token = parameter.getStringExtra("PORTAL_TOKEN");

        messenger = new UiHelper(getContext());
        ((KYCActivity)getActivity()).progressBar.setProgress(50);
        ProfileResponse userInfoResponse = ((KYCActivity) getActivity()).profileResponse;
        kycInfo = ((KYCActivity)getActivity()).documentUploader;

        // getView() returns the view passed to this method, so each lookup searches the inflated
        // layout.
        backButton = getView().findViewById(R.id.buttonBack);
        nextButton = getView().findViewById(R.id.buttonNext);
        frontUploadText = getView().findViewById(R.id.uploadFronttextView);
        frontImage = getView().findViewById(R.id.uploadfrontImage);
        backUploadText = getView().findViewById(R.id.uploadBacktextView);
        backImage = getView().findViewById(R.id.uploadBackImageView);
        documentNumberLayout = getView().findViewById(R.id.passportNumberArea);
        documentNumberInput = getView().findViewById(R.id.documentNumberEdittext);
        frontImageLayout = getView().findViewById(R.id.uploadFrontImageLayout);
        backImageLayout = getView().findViewById(R.id.uploadBackImageLayout);
        documentNameInput = getView().findViewById(R.id.documentNameEditText);
        documentNameLayout = getView().findViewById(R.id.documentNameArea);
        dropDownText = getView().findViewById(R.id.mTextViewLayoutDropDown);
        dropDownLayout = getView().findViewById(R.id.expandBackdropLayout);
        passportArea = getView().findViewById(R.id.passportArea);
        drivingLicenseArea = getView().findViewById(R.id.drivingLicenseArea);
        identityCardArea = getView().findViewById(R.id.identityCardArea);
        othersArea = getView().findViewById(R.id.othersArea);
        passportTextView = getView().findViewById(R.id.passportTextView);
        drivingLicenseTextView = getView().findViewById(R.id.drivingLicenceTextView);
        identityCardTextView = getView().findViewById(R.id.identityCardTextView);
        otherTextView = getView().findViewById(R.id.otherTextView);
        passportImage = getView().findViewById(R.id.passportImageView);
        drivingLicenseImage = getView().findViewById(R.id.drivingLicenceImageView);
        identityCardImage = getView().findViewById(R.id.identityCardImageView);
        otherImage = getView().findViewById(R.id.otherImageView);
        passportChecked = getView().findViewById(R.id.passportChecked);
        drivingLicenseChecked = getView().findViewById(R.id.drivingLicenceChecked);
        identityCardChecked = getView().findViewById(R.id.identityCardChecked);
        otherImageChecked = getView().findViewById(R.id.otherImageChecked);
        frontProgress = getView().findViewById(R.id.progress_bar);
        backProgress = getView().findViewById(R.id.progress_bar_back);

        // When the fragment instance is reused from the back stack, documentType still holds its
        // earlier value here. On first creation the label is set to empty text and then replaced
        // below.
        dropDownText.setText(documentType);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        frontUploadText.setOnClickListener(this);
        backUploadText.setOnClickListener(this);
        frontImageLayout.setOnClickListener(this);
        backImageLayout.setOnClickListener(this);
        dropDownText.setOnClickListener(this);
        passportArea.setOnClickListener(this);
        drivingLicenseArea.setOnClickListener(this);
        identityCardArea.setOnClickListener(this);
        othersArea.setOnClickListener(this);

        // The net precedence is: the session's selected document whenever the session has an
        // upload document (with null meaning "Passport"), otherwise the stored KYC type, otherwise
        // "Passport". For example, a session choice of "Other" with a stored "Passport" gives
        // "Other".
        documentType = "Passport";

        if (AppConstants.session != null && AppConstants.session.getUploadDocument() != null) {
            documentType = AppConstants.session.getUploadDocument().getSelectedDocument() == null ? "Passport" : AppConstants.session.getUploadDocument().getSelectedDocument();
        }

        if(kycInfo != null && kycInfo.getData() != null) {
            documentType = kycInfo.getData().getDocumentType();
        }

        if (AppConstants.session != null && AppConstants.session.getUploadDocument() != null) {
            documentType = AppConstants.session.getUploadDocument().getSelectedDocument() == null ? "Passport" : AppConstants.session.getUploadDocument().getSelectedDocument();
        }


        dropDownText.setText(documentType);


        // Restores the previously chosen image Uris from session strings. The literal "null" is
        // skipped because saveDocumentSelection stores String.valueOf of a null Uri. Only
        // IOException is caught, so any other decoding error propagates.
        if(AppConstants.session != null) {
            try {
                if (AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getSelectedBackImage() != null && !AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase("null") && !AppConstants.session.getUploadDocument().getSelectedDocument().equalsIgnoreCase("")) {
                    backImageUri = Uri.parse(AppConstants.session.getUploadDocument().getSelectedBackImage());
                    backImage.setImageBitmap(FileUtils.getBitmap(getContext(), backImageUri));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getSelectedFrontImage() != null && !AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase("null") && !AppConstants.session.getUploadDocument().getSelectedDocument().equalsIgnoreCase("")) {
                    frontImageUri = Uri.parse(AppConstants.session.getUploadDocument().getSelectedFrontImage());
                    frontImage.setImageBitmap(FileUtils.getBitmap(getContext(), frontImageUri));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // With false, the previews and inputs are filled from stored KYC or the session only when
        // one of them matches documentType, and nothing is cleared.
        updateDocumentUi(false);
        // These thresholds of 4 and 5 match the minimum lengths that onClick enforces on Next.
        documentNameInput.addTextChangedListener(new MinLengthWatcher(documentNameLayout, 4));
        documentNumberInput.addTextChangedListener(new MinLengthWatcher(documentNumberLayout, 5));
        // Rebuilds the session straight away with shouldBeAltered false, so the stored name and
        // number carry over and the current Uris are written back.
        saveDocumentSelection(false);
        // These values come from the session that was just rebuilt above. Because the watchers are
        // already attached, they also see this text.
        documentNumberInput.setText(AppConstants.session == null || AppConstants.session.getUploadDocument() == null ? "" : AppConstants.session.getUploadDocument().getDocumentNumber());
        documentNameInput.setText(AppConstants.session == null || AppConstants.session.getUploadDocument() == null ? "" : AppConstants.session.getUploadDocument().getDocumentName());
        // When the chosen type matches the stored KYC record, its number and name override the
        // session values, and its image URLs are loaded into the previews.
        if(kycInfo != null && kycInfo.getData() != null && documentType.equalsIgnoreCase(kycInfo.getData().getDocumentType())) {
            documentNumberInput.setText(kycInfo.getData().getDocumentNumber());
            documentNameInput.setText(kycInfo.getData().getDocumentName());
            loadSelectedImages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Also used as the front Glide success callback. Returning false leaves the drawable to be set
     * by Glide.
     */
    public boolean onImageLoaded() {
        Log.e("Success", new StringBuilder("Success Progress").append(frontProgress).toString());
        frontProgress.setVisibility(View.GONE);
        return false;
    }
    public final void toggleDropDown() {
        if(dropDownExpanded) {
            dropDownExpanded = false;
            dropDownLayout.setVisibility(View.GONE);
        } else {
            dropDownExpanded = true;
            dropDownLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Each side picks a URL in this order: the session string if it is neither empty nor "null",
     * else the stored KYC URL, else nothing. Glide accepts both content Uri strings and remote
     * URLs as string models, so one call covers both sources.
     */
    public final void loadSelectedImages() {
        String frontUrl = "";
        if(kycInfo != null && kycInfo.getData() != null && kycInfo.getData().getDocumentFrontUrl() != null && !kycInfo.getData().getDocumentFrontUrl().equalsIgnoreCase(""))
            frontUrl = kycInfo.getData().getDocumentFrontUrl();
        if(AppConstants.session != null) {
            if(AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getSelectedFrontImage() != null) {
                // A session string replaces the server URL only when it is neither "null" nor "".
                if(!AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase("null") && !AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase(""))
                    frontUrl = (AppConstants.session.getUploadDocument().getSelectedFrontImage());
            }
        }
        // This guard also drops a stored KYC URL whose text is "null", since the earlier checks
        // only reject empty strings.
        if(!frontUrl.equalsIgnoreCase("") && !frontUrl.equalsIgnoreCase("null")) {
            frontProgress.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(frontUrl).listener(this).into(frontImage);
            frontImage.setVisibility(View.VISIBLE);
        }

        String backUrl = "";
        if(kycInfo != null && kycInfo.getData() != null && kycInfo.getData().getDocumentBackUrl() != null && !kycInfo.getData().getDocumentBackUrl().equalsIgnoreCase("")) {
            backUrl = kycInfo.getData().getDocumentBackUrl();
        }
        if(AppConstants.session != null) {
            if(AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getSelectedBackImage() != null) {
                if(!AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase("null") && !AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase(""))
                    backUrl = (AppConstants.session.getUploadDocument().getSelectedBackImage());
            }
        }
        if(!backUrl.equalsIgnoreCase("") && !backUrl.equalsIgnoreCase("null")) {
            backProgress.setVisibility(View.VISIBLE);
            // The back load has its own listener instead of the fragment's, because the fragment's
            // callbacks hide only the front progress bar. The placeholder shows while the image
            // loads.
            Glide.with(getActivity()).load(backUrl).placeholder(R.drawable.image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    backProgress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    backProgress.setVisibility(View.GONE);
                    return false;
                }
            }).into(backImage);
            backImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * deleteImages is true when the user taps a type row and false when the view is created. Each
     * row is drawn active only if documentType matches its label, so exactly one row is active
     * when documentType is one of the four labels, and none otherwise.
     */
    public final void updateDocumentUi(boolean deleteImages) {
        if(AppConstants.session != null && (AppConstants.session.getUploadDocument() != null)&& (AppConstants.session.getUploadDocument().getSelectedDocument() != null)) {
            dropDownText.setText(AppConstants.session.getUploadDocument().getSelectedDocument());
        }
        // Any call marks a type as selected, including the call made during view creation.
        typeSelected = true;
        passportArea.setBackgroundResource(documentType.equalsIgnoreCase("Passport") ? R.drawable.kyc_border_active : R.drawable.kyc_border_inactive);
        drivingLicenseArea.setBackgroundResource(documentType.equalsIgnoreCase("Driving License") ? R.drawable.kyc_border_active : R.drawable.kyc_border_inactive);
        identityCardArea.setBackgroundResource(documentType.equalsIgnoreCase("Identity Card") ? R.drawable.kyc_border_active : R.drawable.kyc_border_inactive);
        othersArea.setBackgroundResource(documentType.equalsIgnoreCase("Other") ? R.drawable.kyc_border_active : R.drawable.kyc_border_inactive);
        passportTextView.setTextColor(documentType.equalsIgnoreCase("Passport") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        drivingLicenseTextView.setTextColor(documentType.equalsIgnoreCase("Driving License") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        identityCardTextView.setTextColor(documentType.equalsIgnoreCase("Identity Card") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        otherTextView.setTextColor(documentType.equalsIgnoreCase("Other") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        passportImage.setColorFilter(documentType.equalsIgnoreCase("Passport") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        drivingLicenseImage.setColorFilter(documentType.equalsIgnoreCase("Driving License") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        identityCardImage.setColorFilter(documentType.equalsIgnoreCase("Identity Card") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        otherImage.setColorFilter(documentType.equalsIgnoreCase("Other") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        passportChecked.setColorFilter(documentType.equalsIgnoreCase("Passport") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        drivingLicenseChecked.setColorFilter(documentType.equalsIgnoreCase("Driving License") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        identityCardChecked.setColorFilter(documentType.equalsIgnoreCase("Identity Card") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        otherImageChecked.setColorFilter(documentType.equalsIgnoreCase("Other") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        // Only "Other" shows the name field, and the other three types hide it.
        if(documentType.equalsIgnoreCase("Other")) {
            documentNameLayout.setVisibility(View.VISIBLE);
            documentNameLayout.setHint("Enter Document Name");
            documentNumberLayout.setHint("Enter Document Number");
            frontUploadText.setText("Upload your front side of Document");
            backUploadText.setText("Upload your back side of Document");
            documentNumberLayout.setHint("Enter Document Number");
        } else {
            frontUploadText.setText("Upload your front side of " + documentType);
            backUploadText.setText("Upload your back side of " + documentType);
            documentNumberLayout.setHint("Enter " + documentType + " Number");
            documentNameLayout.setVisibility(View.GONE);
        }
        // Rewrites the label in the canonical spelling of the matched type. A value outside the
        // four labels keeps the label taken from the session above.
        if(documentType.equalsIgnoreCase("Passport")) {
            dropDownText.setText("Passport");
        }else if(documentType.equalsIgnoreCase("Driving License")){
            dropDownText.setText("Driving License");
        }else if(documentType.equalsIgnoreCase("Identity Card")){
            dropDownText.setText("Identity Card");
        }else if(documentType.equalsIgnoreCase("Other")){
            dropDownText.setText("Other");
        }
        // These texts replace those set a few lines up. For "Other" they change only the
        // capitalisation of "Front" and "Back".
        if(documentType.equalsIgnoreCase("Other")) {
            frontUploadText.setText("Upload your Front side of Document");
            backUploadText.setText("Upload your Back side of Document");
        }else {
            frontUploadText.setText("Upload your front side of " + documentType);
            backUploadText.setText("Upload your back side of " + documentType);
        }
        // Without deletion, the fields are filled only from a source whose type matches. When
        // neither source matches, the inputs, previews and Uris are left as they were.
        if(!deleteImages) {
            if(kycInfo != null && kycInfo.getData() != null && documentType.equalsIgnoreCase(kycInfo.getData().getDocumentType())) {
                documentNumberInput.setText(kycInfo.getData().getDocumentNumber());
                documentNameInput.setText(kycInfo.getData().getDocumentName());
                loadSelectedImages();
            } else if(AppConstants.session != null && (AppConstants.session.getUploadDocument() != null) && documentType.equalsIgnoreCase(AppConstants.session.getUploadDocument().getSelectedDocument())) {
                documentNumberInput.setText(AppConstants.session.getUploadDocument().getDocumentNumber());
                documentNameInput.setText(AppConstants.session.getUploadDocument().getDocumentName());
                loadSelectedImages();
            }
        } else {
            // When a row is tapped, going back to the stored KYC type restores its values. Going
            // back to the session's type also restores the session Uris, so the image checks pass
            // again. Any other type clears everything. For example, a session "Passport" with
            // images, then a tap on "Identity Card" with no stored data, clears both; a tap back
            // on "Passport" restores them.
            if(kycInfo != null && kycInfo.getData() != null && documentType.equalsIgnoreCase(kycInfo.getData().getDocumentType())) {
                documentNumberInput.setText(kycInfo.getData().getDocumentNumber());
                documentNameInput.setText(kycInfo.getData().getDocumentName());
                loadSelectedImages();
            } else if(AppConstants.session != null && (AppConstants.session.getUploadDocument() != null) && documentType.equalsIgnoreCase(AppConstants.session.getUploadDocument().getSelectedDocument())) {
                documentNumberInput.setText(AppConstants.session.getUploadDocument().getDocumentNumber());
                documentNameInput.setText(AppConstants.session.getUploadDocument().getDocumentName());
                String savedFront = AppConstants.session.getUploadDocument().getSelectedFrontImage();
                String savedBack = AppConstants.session.getUploadDocument().getSelectedBackImage();
                if(savedFront != null && !savedFront.equalsIgnoreCase("") && !savedFront.equalsIgnoreCase("null"))
                    frontImageUri = Uri.parse(savedFront);
                if(savedBack != null && !savedBack.equalsIgnoreCase("") && !savedBack.equalsIgnoreCase("null"))
                    backImageUri = Uri.parse(savedBack);
                loadSelectedImages();
            } else {
                // Clearing both Uris makes the Next checks require new front and back images for
                // the newly chosen type.
                frontImageUri = backImageUri = null;
                frontImage.setImageResource(R.drawable.image);
                backImage.setImageResource(R.drawable.image);
                documentNumberInput.setText("");
                documentNameInput.setText("");
            }
        }
    }
    /**
     * Replaces AppConstants.session with a new submission that carries over the personal info and
     * the selfie from the old one; without one, the stored KYC's selfie, else an empty one, which
     * the last step reads.
     * AppConstants.session must be non-null on entry, because the first read of it here is
     * unguarded.
     */
    public final void saveDocumentSelection(boolean shouldBeAltered) {
        KycSubmission submission = new KycSubmission();
        submission.setPersonalInfo(AppConstants.session.getPersonalInfo());
        // When present, the existing verification object is reused as the same instance rather
        // than copied, so the selfie set below also appears on it.
        IdentityVerification identityVerification = AppConstants.session.getIdentityVerification() != null ? AppConstants.session.getIdentityVerification() : new IdentityVerification();
        if(identityVerification.getSelfieImage() == null) {
            // The selfie is filled only when it is null, using the stored live image URL when
            // there is one and an empty string otherwise.
            identityVerification.setSelfieImage(kycInfo != null && kycInfo.getData() != null && kycInfo.getData().getLiveImageUrl() != null ? kycInfo.getData().getLiveImageUrl() : "");
        }
        submission.setIdentityVerification(identityVerification);
        UploadDocument uploadDocument = new UploadDocument();
        uploadDocument.setSelectedDocument(documentType);
        // Each image string goes through these steps in turn: the stored KYC URL, then any
        // non-empty session string, then a swap of "" or "null" for String.valueOf of the field
        // Uri, and finally the field Uri whenever a fresh image was picked. With no source and no
        // pick, the result is "null", which the readers skip.
        String frontImageUri_1 = "";
        if(kycInfo != null && kycInfo.getData() != null && kycInfo.getData().getDocumentFrontUrl() != null && !kycInfo.getData().getDocumentFrontUrl().equalsIgnoreCase("")) {
            frontImageUri_1 = kycInfo.getData().getDocumentFrontUrl();
        }
        if(AppConstants.session != null) {
            if(AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getSelectedFrontImage() != null && !AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase("")) {
                frontImageUri_1 = (AppConstants.session.getUploadDocument().getSelectedFrontImage());
            }
        }
        String backImageUri_1 = "";
        if(kycInfo != null && kycInfo.getData() != null && kycInfo.getData().getDocumentBackUrl() != null && !kycInfo.getData().getDocumentBackUrl().equalsIgnoreCase("")) {
            backImageUri_1 = kycInfo.getData().getDocumentBackUrl();
        }
        if(AppConstants.session != null) {
            if(AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getSelectedBackImage() != null && !AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase("")) {
                backImageUri_1 = (AppConstants.session.getUploadDocument().getSelectedBackImage());
            }
        }
        if (frontImageUri_1.equalsIgnoreCase("null")) {
            frontImageUri_1 = String.valueOf(frontImageUri);
        }
        if (backImageUri_1.equalsIgnoreCase("null")) {
            backImageUri_1 = String.valueOf(backImageUri);
        }
        if(frontImageUri_1.equalsIgnoreCase("")) {
            frontImageUri_1 = String.valueOf(frontImageUri);
        }
        if(backImageUri_1.equalsIgnoreCase("")) {
            backImageUri_1 = String.valueOf(backImageUri);
        }
        // A fresh camera or gallery image always wins over stored and session values. For example,
        // a session back string S and a new gallery pick store the picked Uri rather than S.
        if(frontImageSet) {
            frontImageUri_1 = String.valueOf(frontImageUri);
        }
        if(backImageSet) {
            backImageUri_1 = String.valueOf(backImageUri);
        }
        uploadDocument.setSelectedFrontImage(frontImageUri_1);
        uploadDocument.setSelectedBackImage(backImageUri_1);
        // With shouldBeAltered true, the name and number come from the inputs. With false, the
        // session's values are kept when present, else an empty string. For example, a session
        // number "12345" survives the rebuild done during view creation.
        String name = shouldBeAltered ? documentNameInput.getText().toString() : "";
        String docName = (!shouldBeAltered && AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getDocumentName() != null) ? (AppConstants.session.getUploadDocument().getDocumentName()) : name;
        String documentNo = shouldBeAltered ? documentNumberInput.getText().toString() : "";
        String altDocumentNo = (!shouldBeAltered && AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getDocumentNumber() != null) ? (AppConstants.session.getUploadDocument().getDocumentNumber()) : documentNo;
        uploadDocument.setDocumentName(docName);
        uploadDocument.setDocumentNumber(altDocumentNo);
        submission.setUploadDocument(uploadDocument);
        // Replacing the static reference publishes the new submission, and later steps read it
        // from AppConstants.session.
        AppConstants.session = submission;

    }
}
