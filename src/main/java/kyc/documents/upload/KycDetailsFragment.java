/*
 * Runs the last step of a KYC form. It gathers personal details, a document type with its number
 * and name, front and back document images and a selfie, validates them, and uploads them as a
 * multipart request. onViewCreated fills the form from the shared AppConstants.session and, when
 * one exists, from the server record held by the host KYCActivity. onClick handles every tap, and
 * onActivityResult stores images returned by the camera and picker screens. On the start button
 * the form is copied into a new session object, which must happen before any upload code runs,
 * since the upload code reads only that session. Without a stored document number it goes through
 * submitVerification; otherwise an update is sent to an auth/kyc/ path built from the user id.
 */
package kyc.documents.upload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.camera.CameraCustom;
import com.welnolia.portal.activity.kyc.KYCActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.net.model.kyc.request.IdentityVerification;
import app.net.model.kyc.request.KycSubmission;
import app.net.model.kyc.request.PersonalInfo;
import app.net.model.kyc.request.UploadDocument;
import app.net.model.kyc.response.KycStatusResponse;
import app.remote.dto.user.ProfileResponse;
import app.ui.common.AppConstants;
import app.ui.common.FileUtils;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Serves as the click listener for its own buttons, fields and tiles through the single onClick
 * switch on view id. A new clickable view needs both a setOnClickListener(this) call in
 * onViewCreated and a matching branch in onClick, or taps on it do nothing.
 */
public class KycDetailsFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds "male", "female", "other", or a value restored from the session or the server record.
     * The empty string means no choice yet, and both validation paths stop on it with the
     * select-gender message.
     */
    public String gender = "";
    /**
     * Server-side KYC record taken from the host activity in onViewCreated. When it, its data or
     * its document number is null, the start button goes through submitVerification. Otherwise it
     * sends an update. Many image checks accept stored images only while this record has data.
     */
    public KycStatusResponse kycResponse = null;

    /**
     * Set to true by every updateDocumentType call, including the one made from onViewCreated.
     * Nothing in this class sets it back to false.
     */
    public boolean documentTypeSelected = false;
    public Bitmap selfieBitmap;
    public Dialog thankYouDialog;
    public String documentType = "";
    /**
     * Either "front_image" or "back_image", set just before the image source dialog opens.
     * onActivityResult reads it to decide which side a returned image belongs to, and treats any
     * value other than "front_image" as the back side.
     */
    public String imageTarget = "";
    /**
     * String form of the selfie's content Uri. It comes from the media store after a camera
     * capture or is restored from the session in onViewCreated. Null means no selfie is known on
     * this screen.
     */
    public String selfieUriString;
    /**
     * Filled only by the update path in onClick. submitVerification declares locals with the same
     * names, so these fields hold just the files of the most recent update request.
     */
    public File frontFile, backFile, selfieFile;
    /**
     * Rebuilt for a side only when that side's upload flag is true in the update path. They are
     * passed to the call only under the same flag, so a part left over from an earlier attempt is
     * never sent.
     */
    public RequestBody frontRequestBody, backRequestBody, selfieRequestBody;
    public MultipartBody.Part frontPart, backPart;
    /**
     * Read from the activity intent extra PORTAL_TOKEN and passed as the last argument of both
     * upload calls. getStringExtra returns null when the extra is absent, so the value can be
     * null.
     */
    public String portalToken = "";

    //These are for Identity Verification
    public ImageView selfieImageView;
    public LinearLayout uploadSelfieLayout;
    public TextView selfieTextView;
    //These are for Personal Info
    public TextInputEditText firstNameField, lastNameField, emailField;     //Input fields
    public TextInputEditText countryResidenceField, countryOriginField;     //Country
    public TextInputLayout firstNameLayout, emailLayout, countryResidenceLayout, countryOriginLayout, lastNameLayout;
    public TextView maleTextView, femaleTextView, otherGenderTextView;      //Gender

    public MaterialButton startVerificationButton, editKycButton; //Button
    //These are for upload documents
    public TextView documentTypeDropdown;                                   //Document Type
    public ProgressBar frontProgressBar, backProgressBar, selfieProgressBar;
    public ImageView frontImageView, backImageView;
    public TextView frontTextView, backTextView, uploadDocumentText;
    public EditText documentNumberField, documentNameField; //Document
    public TextInputLayout documentNumberLayout, documentNameLayout;
    public LinearLayout uploadFrontImageLayout, uploadBackImageLayout; //These are for Document images

    // Expandable backdrop view for document type
    public LinearLayout expandBackdropLayout;
    //These are for select Document Types
    public LinearLayout passportArea, drivingLicenseArea, identityCardArea, othersArea;
    /**
     * Tracks whether expandBackdropLayout, the list of document types, is visible. toggleBackdrop
     * flips this flag and the view together, so changing one without the other would make the next
     * toggle do the opposite of what is expected.
     */
    public boolean sectionExpanded = false;

    public TextView passportTextView, drivingLicenceTextView, identityCardTextView, otherTextView;
    public ImageView passportChecked, drivingLicenceChecked, identityCardChecked, otherImageChecked;

    //These are for Images of each document type
    public ImageView passportImageView, drivingLicenceImageView, identityCardImageView, otherImageView;
    /**
     * Content Uris of the document sides picked on this screen or restored from the session.
     * Validation treats null as no new image for that side. onClick turns them into strings for
     * the session.
     */
    public Uri frontImageUri = null, backImageUri = null;

    //Other
    public UiHelper uiHelper;
    public LoadingDialog loadingDialog;
    /**
     * Profile of the signed-in user taken from the host activity. Its email fills the email field
     * and its user id forms the update path, so both reads need its data to be non-null.
     */
    public ProfileResponse kycDataHolder;

    /**
     * Builds and shows the thank-you dialog after a successful new submission. It sets the message
     * text with two tappable, coloured ranges and wires the done and back views to listeners that
     * receive this fragment.
     */
    public static void showThankYouDialog(KycDetailsFragment fragment) {
        fragment.thankYouDialog = new Dialog(fragment.getActivity(), R.style.DialogSlideAnim);
        fragment.thankYouDialog.setContentView(R.layout.design_thankyou);
        // Back presses and outside taps do not close the dialog; it is left through the done and
        // back views wired below.
        fragment.thankYouDialog.setCancelable(false);
        TextView txtView = fragment.thankYouDialog.findViewById(R.id.linkTextWebsite);
        SpannableString ss = new SpannableString("Your documents have been submitted and our team will update you within the next 48 business hours. mean time you can check our website and terms and conditions to get verified");
        // The ranges are counted back from the end of the fixed message. From length-36 up to
        // length-16 covers "terms and conditions", and from length-48 up to length-41 covers
        // "website". Any change to the wording means recounting all four offsets.
        ss.setSpan(new TermsLinkSpan(fragment), ss.length() - 36, ss.length() - 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#073D83")), ss.length() - 36, ss.length() - 16, 0);
        ss.setSpan(new WebsiteLinkSpan(fragment), ss.length() - 48, ss.length() - 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#073D83")), ss.length() - 48, ss.length() - 41, 0);
        txtView.setText(ss);
        TextView linkTextview = fragment.thankYouDialog.findViewById(R.id.linkTextWebsite);
        // LinkMovementMethod routes touches on the text to clickable spans. Without it the two
        // ranges would look coloured but not react to taps.
        linkTextview.setMovementMethod(LinkMovementMethod.getInstance());
        fragment.thankYouDialog.findViewById(R.id.done).setOnClickListener(new CloseKycActivityOnClick(fragment));
        fragment.thankYouDialog.findViewById(R.id.backImgView).setOnClickListener(new BackClickListener(fragment));
        fragment.thankYouDialog.show();
    }

    /**
     * Validates the form for a brand-new submission and uploads it when everything passes. The
     * checks run in a fixed order and stop at the first failure, which shows one field error or
     * one snackbar per tap. The upload reads AppConstants.session, not the fields, so onClick
     * stores the new session just before calling this.
     */
    public final void submitVerification() {
        // Stays false unless the innermost success branch is reached. Any branch that shows a
        // message leaves it false, and nothing is sent.
        boolean validated = false;
        // First and last name each need at least 3 characters, the same minimum as their
        // MinLengthWatcher in onViewCreated. For example "Al" stops here with the minimum-length
        // error, while "Ali" moves on to the last name checks.
        if (TextHelpers.inputMatchesIgnoreCase(firstNameField, "")) {
            firstNameLayout.setError("Enter First Name");
        } else if (firstNameField.getText().toString().length() < 3) {
            firstNameLayout.setError("Minimum character limit should be 3");
        } else if (TextHelpers.inputMatchesIgnoreCase(lastNameField, "")) {
            lastNameLayout.setError("Enter Last Name");
        } else if (lastNameField.getText().toString().length() < 3) {
            lastNameLayout.setError("Minimum character limit should be 3");
        } else if (TextHelpers.inputMatchesIgnoreCase(emailField, "")) {
            emailLayout.setError("Enter  Email Id");
        } else {
            // Only the email error is cleared at this point; errors set earlier on the name
            // layouts stay until something else clears them.
            emailLayout.setError(null);
            // Document name rules apply only to the "Other" type, which needs a name of at least 4
            // characters. Every type needs a document number of at least 5 characters. Example:
            // type "Passport" with number "1234" passes the empty check and then gets the
            // minimum-length error.
            if (TextHelpers.textEqualsIgnoreCase(documentNameField, "") && documentType.equalsIgnoreCase("Other")) {
                documentNameLayout.setError("Please Enter Document Name");
            } else if (documentNameField.getText().toString().length() < 4 && documentType.equalsIgnoreCase("Other")) {
                documentNameLayout.setError("Minimum character limit should be 4");
            } else if (TextHelpers.textEqualsIgnoreCase(documentNumberField, "") && documentType.equalsIgnoreCase("Other")) {
                documentNumberLayout.setError("Please Enter Document Number");
            } else if (TextHelpers.textEqualsIgnoreCase(documentNumberField, "")) {
                documentNumberLayout.setError(TextHelpers.appendTwoStringsAndReturn(TextHelpers.newBuilderWith("Please Enter "), documentType, " Number"));
            } else if (documentNumberField.getText().toString().length() < 5) {
                documentNumberLayout.setError("Minimum character limit should be 5");
            } else if (TextHelpers.inputMatchesIgnoreCase(countryOriginField, "")) {
                countryOriginLayout.setError("Enter Country Origin");
            } else {
                countryOriginLayout.setError(null);
                if (TextHelpers.inputMatchesIgnoreCase(countryResidenceField, "")) {
                    countryResidenceLayout.setError("Enter Country Residence");
                } else {
                    countryResidenceLayout.setError(null);
                    // Gender is checked before any image check. The empty string is also what
                    // onViewCreated uses when no session exists.
                    if (gender.equalsIgnoreCase("")) {
                        TextHelpers.appendAndShowOnView(TextHelpers.newBuilderWith(""), uiHelper.context.getString(R.string.select_gender), uiHelper, uiHelper.getContentView(getActivity()));
                    } else if (documentTypeSelected) {
                        // Each side is checked in two steps. The outer test passes when a Uri was
                        // picked here or a server record exists. The inner test then needs a new
                        // Uri, or a session document type equal to documentType. Example: with a
                        // server record and no new front image, the outer test passes on the
                        // record and the inner one on the session type match.
                        if (frontImageUri != null || hasExistingKycDocument()) {
                            if (frontImageUri != null || AppConstants.session.getUploadDocument()
                                    .getSelectedDocument()
                                    .equalsIgnoreCase(documentType)) {
                                if (backImageUri != null || hasExistingKycDocument()) {
                                    if (backImageUri != null || AppConstants.session.getUploadDocument()
                                            .getSelectedDocument()
                                            .equalsIgnoreCase(documentType)) {
                                        // The selfie follows the same two-step rule, with
                                        // selfieUriString in place of a Uri field.
                                        if (selfieUriString != null || hasExistingKycDocument()) {
                                            if (selfieUriString != null || AppConstants.session.getUploadDocument()
                                                    .getSelectedDocument()
                                                    .equalsIgnoreCase(documentType)) {
                                                validated = true;
                                            } else {
                                                // For the "Other" type the messages say "Document"
                                                // instead of the type name. The other types pass
                                                // documentType to the helper, which builds the
                                                // message and shows it on the decor view.
                                                if (documentType.equalsIgnoreCase("Other")) {
                                                    uiHelper.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload selfie with Document");
                                                } else {
                                                    TextHelpers.appendAndShowOnView(new StringBuilder("Please Upload selfie with "), documentType, uiHelper, TextHelpers.getDecorViewFromFragment(this));
                                                }
                                            }
                                        } else {
                                            if (documentType.equalsIgnoreCase("Other")) {
                                                uiHelper.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload selfie with Document");
                                            } else {
                                                TextHelpers.appendAndShowOnView(new StringBuilder("Please Upload selfie with  "), documentType, uiHelper, TextHelpers.getDecorViewFromFragment(this));
                                            }
                                        }
                                    } else {
                                        if (documentType.equalsIgnoreCase("Other")) {
                                            uiHelper.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload back side image of Document");
                                        } else {
                                            TextHelpers.appendAndShowOnView(new StringBuilder("Please Upload back side Image of"), documentType, uiHelper, TextHelpers.getDecorViewFromFragment(this));
                                        }
                                    }
                                } else {
                                    if (documentType.equalsIgnoreCase("Other")) {
                                        uiHelper.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload back side image of Document");
                                    } else {
                                        TextHelpers.appendAndShowOnView(new StringBuilder("Please Upload back side Image of "), documentType, uiHelper, TextHelpers.getDecorViewFromFragment(this));
                                    }
                                }
                            } else {
                                if (documentType.equalsIgnoreCase("Other")) {
                                    uiHelper.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload front side image of Document");
                                } else {
                                    TextHelpers.appendAndShowOnView(new StringBuilder("Please Upload front side image of "), documentType, uiHelper, TextHelpers.getDecorViewFromFragment(this));
                                }
                            }
                        } else {
                            if (documentType.equalsIgnoreCase("Other")) {
                                uiHelper.showSnackbar(getActivity().getWindow().getDecorView(), "Please Upload front side image of Document");
                            } else {
                                TextHelpers.appendAndShowOnView(new StringBuilder("Please Upload front side Image of "), documentType, uiHelper, TextHelpers.getDecorViewFromFragment(this));
                            }
                        }
                    } else {
                        TextHelpers.appendAndShowOnView(TextHelpers.newBuilderWith(""), uiHelper.context.getString(R.string.select_document), uiHelper, uiHelper.getContentView(getActivity()));
                    }
                }
            }
        }

        // Upload step for a new record. File paths come from the session strings that onClick just
        // stored; each is parsed back into a Uri and resolved to a file path by FileUtils.
        if (validated) {
            loadingDialog.showProgress();
            File frontFile = new File(new FileUtils(getContext()).getPath(Uri.parse(AppConstants.session.getUploadDocument().getSelectedFrontImage())));
            File backFile = new File(new FileUtils(getContext()).getPath(Uri.parse(AppConstants.session.getUploadDocument().getSelectedBackImage())));
            File selfieFile = new File(new FileUtils(getContext()).getPath(Uri.parse(AppConstants.session.getIdentityVerification().getSelfieImage())));
            // create RequestBody instance from file
            RequestBody requestFrontBody =
                    RequestBody.create(MediaType.parse(uiHelper.getMimeType(frontFile)), frontFile);
            RequestBody requestBackBody =
                    RequestBody.create(MediaType.parse(uiHelper.getMimeType(backFile)), backFile);
            // Each text value goes in its own text/plain part, so the server receives names,
            // email, countries, document type, name, number and gender as separate form values.
            RequestBody firstNameBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getFirstName());
            RequestBody lastNameBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getLastName());
            RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getEmail());
            RequestBody selectedDocumentBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getUploadDocument().getSelectedDocument());
            RequestBody countryOriginBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getCountryOrigin());
            RequestBody countryResidenceBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getCountryResidence());
            RequestBody documentNameBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getUploadDocument().getDocumentName());
            RequestBody documentNumberBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getUploadDocument().getDocumentNumber());
            RequestBody genderBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getGender());

            // The selfie is sent as text, not as a file part: Base64 of the file with spaces
            // removed. The update path in onClick instead adds a data URI header and strips
            // newlines, so the two requests carry the selfie in different text forms.
            String encodedAddress = FileUtils.encodeToBase64(new File(String.valueOf(selfieFile))).replace(" ", "");
            RequestBody selfieRequestBody = RequestBody.create(MediaType.parse("text/plain"), encodedAddress);
            Log.d("Base64", "Base64 length " + encodedAddress.length());

            // Form field names kycDocumentFront and kycDocumentBack, with each file's own name,
            // are the same in the update path. Changing them here alone would make the two
            // requests differ.
            MultipartBody.Part frontPart = MultipartBody.Part.createFormData("kycDocumentFront", frontFile.getName(), requestFrontBody);
            MultipartBody.Part backPart = MultipartBody.Part.createFormData("kycDocumentBack", backFile.getName(), requestBackBody);
            // create upload service client
            ApiClient.getApi().submitKyc(frontPart, backPart, selfieRequestBody,
                    firstNameBody, lastNameBody, emailBody, selectedDocumentBody, documentNameBody, countryOriginBody, countryResidenceBody, documentNumberBody, genderBody, portalToken)
                    .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The loading dialog is closed first on every response, so the alert or
                    // thank-you dialog that follows is not left behind it.
                    loadingDialog.dismissIfShowing();
                    if (response.isSuccessful()) {
                        // Temporary files are cleared only when the host activity's storage
                        // permission check passes. Without it they stay in place, and the
                        // thank-you dialog and success snackbar still show.
                        if (((KYCActivity) getActivity()).checkStoragePermissions()) {
                            FileUtils.clearTempFiles();
                        }
                        showThankYouDialog(KycDetailsFragment.this);
                        uiHelper.showSnackbar(getActivity().getWindow().getDecorView(), "Kyc added successfully");
                    } else {
                        // The error body is read once as a string and given to parseErrorMessage
                        // for the alert. If reading it throws IOException, the generic
                        // went_wrong_text alert is shown instead.
                        try {
                            uiHelper.showAlert(getActivity(), "", uiHelper.parseErrorMessage(response.errorBody().string()));
                        } catch (IOException e) {
                            uiHelper.showAlert(getActivity(), "", getActivity().getString(R.string.went_wrong_text));
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failure with no response at all gets the shared error dialog rather than a
                    // server message.
                    loadingDialog.dismissIfShowing();
                    uiHelper.showErrorDialog(getActivity());
                }
            });
        }
    }

    /**
     * Handles image results by request code. Code 0 is the selfie camera started in onClick. Code
     * 1000 reads an image from the Uri already held in frontImageUri or backImageUri. Code 1001
     * takes the picked Uri from the intent data. The start button is re-enabled first for every
     * result. The size check between the branches runs for any result whose intent carries a Uri,
     * and can return before the 1000 and 1001 handling.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resetStartButton();
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The camera screen returns the bitmap in the BitmapImage extra. If
                        // reading it throws, the exception is ignored and the earlier
                        // selfieBitmap, which may be null, is used below.
                        selfieBitmap = (Bitmap) data.getParcelableExtra("BitmapImage");
                    } catch (Exception e) {}
                    selfieImageView.setImageBitmap(selfieBitmap);
                    Context inContext = getActivity();
                    Bitmap inImage = selfieBitmap;
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage writes the bitmap into the shared image store under the title
                    // "Title" and returns its content Uri as a string, or null if the insert
                    // fails. That string becomes selfieUriString, which the start button later
                    // copies into the session.
                    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
                    selfieUriString = path;
                    if (path != null) {
                        Uri.parse(path);
                    }
                }
            }
        }
        // A picked file outside the size range returns before a 1001 result is stored, so the side
        // keeps its earlier Uri. Example: a 6,000,000-byte file is over 5,000,000 and shows
        // maximum_size; a 250,000-byte file is under 300,000 and shows minimum_size.
        if (data != null) {
            Uri selectedFileUri = data.getData();
            if (selectedFileUri != null) {
                FileUtils utils = new FileUtils(getContext());
                String filePath = utils.getPath(selectedFileUri);

                // File.length() returns 0 for a path that does not exist, so a result whose path
                // cannot be found gets the minimum-size alert.
                final File file = new File(filePath);

                // Picked images must be between 300 KB and 5 MB
                if (file.length() > 5000000L) {
                    uiHelper.showAlert(getActivity(), "", getContext().getResources().getString(R.string.maximum_size));
                    return;
                } else if (file.length() < 300000L) {
                    uiHelper.showAlert(getActivity(), "", getContext().getResources().getString(R.string.minimum_size));
                    return;
                }
            }
        }

        // For code 1000, any result other than RESULT_OK deletes the entry behind the current
        // side's Uri through the content resolver and clears that Uri. A cancelled result
        // therefore neither keeps the entry nor counts as a new image in later checks.
        if (requestCode == 1000) {
            if (resultCode != Activity.RESULT_OK) {
                if (imageTarget.equalsIgnoreCase("front_image") && frontImageUri != null) {
                    getContext().getContentResolver().delete(frontImageUri, null, null);
                    frontImageUri = null;
                } else if (!imageTarget.equalsIgnoreCase("front_image") && backImageUri != null) {
                    getContext().getContentResolver().delete(backImageUri, null, null);
                    backImageUri = null;
                }
                return;
            }

            // On success the bitmap is decoded from the Uri that is already held. A decoding error
            // is printed and leaves the preview as it was.
            try {
                Bitmap bitmap;
                if (imageTarget.equalsIgnoreCase("front_image")) {
                    bitmap = FileUtils.getBitmap(getContext(), frontImageUri);
                    frontImageView.setImageBitmap(bitmap);
                } else {
                    bitmap = FileUtils.getBitmap(getContext(), backImageUri);
                    backImageView.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1001 && data != null) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            } else {
                // The picked Uri replaces the Uri of the side chosen by imageTarget before the
                // preview is decoded. Unlike code 1000, a cancelled pick clears nothing.
                try {
                    if (imageTarget.equalsIgnoreCase("front_image")) {
                        frontImageUri = data.getData();
                        Bitmap bitmap;
                        bitmap = FileUtils.getBitmap(getContext(), frontImageUri);
                        frontImageView.setImageBitmap(bitmap);
                    } else {
                        backImageUri = data.getData();
                        Bitmap bitmap;
                        bitmap = FileUtils.getBitmap(getContext(), backImageUri);
                        backImageView.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1001 && data != null) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            } else {
                try {
                    if (imageTarget.equalsIgnoreCase("front_image")) {
                        frontImageUri = data.getData();
                        Bitmap bitmap;
                        bitmap = FileUtils.getBitmap(getContext(), frontImageUri);
                        frontImageView.setImageBitmap(bitmap);
                    } else {
                        backImageUri = data.getData();
                        Bitmap bitmap;
                        bitmap = FileUtils.getBitmap(getContext(), backImageUri);
                        backImageView.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Single click handler for the screen, chosen by view id. The start button branch copies the
     * form into a new session and then either submits a new record or validates and sends an
     * update. The other branches open pickers, switch the document type or gender, or run a quick
     * first-name and email check.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.startVerificationButton) {
            boolean validated = false;
            // The session snapshot is built fresh on each tap. Values from the previous session
            // survive only where they are copied in below.
            KycSubmission kyc = new KycSubmission();
            PersonalInfo info = new PersonalInfo();
            info.setFirstName(firstNameField.getText().toString());
            info.setLastName(lastNameField.getText().toString());
            info.setEmail(emailField.getText().toString());
            info.setCountryOrigin(countryOriginField.getText().toString());
            info.setCountryResidence(countryResidenceField.getText().toString());
            info.setGender(gender);
            UploadDocument uploadDocument = new UploadDocument();
            uploadDocument.setSelectedFrontImage("");
            uploadDocument.setSelectedBackImage("");
            if (AppConstants.session.getUploadDocument().getSelectedFrontImage() != null && !AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase("")) {
                uploadDocument.setSelectedFrontImage(AppConstants.session.getUploadDocument().getSelectedFrontImage());
            }
            if (frontImageUri != null) {
                uploadDocument.setSelectedFrontImage(String.valueOf(frontImageUri));
            }
            if (AppConstants.session.getUploadDocument().getSelectedBackImage() != null && !AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase("")) {
                uploadDocument.setSelectedBackImage(AppConstants.session.getUploadDocument().getSelectedBackImage());
            }
            if (backImageUri != null) {
                uploadDocument.setSelectedBackImage(String.valueOf(backImageUri));
            }

            IdentityVerification identityVerification = new IdentityVerification();
            // A stored selfie is kept unless it is the literal text "null". A selfie taken on this
            // screen replaces it.
            if (AppConstants.session.getIdentityVerification().getSelfieImage() != null && !AppConstants.session.getIdentityVerification().getSelfieImage().equalsIgnoreCase("null")) {
                identityVerification.setSelfieImage(AppConstants.session.getIdentityVerification().getSelfieImage());
            }
            if (selfieUriString != null) {
                if (hasExistingKycDocument()) {
                    identityVerification.setSelfieImage(selfieUriString == null ? "" : selfieUriString);
                } else {
                    identityVerification.setSelfieImage(selfieUriString);
                }
            }

            // These assignments decide the stored image strings. With a server record, a missing
            // Uri becomes "". Without one, String.valueOf turns a null Uri into the text "null".
            // The update path skips both values when building its parts.
            if (hasExistingKycDocument()) {
                uploadDocument.setSelectedFrontImage(frontImageUri == null ? "" : String.valueOf(frontImageUri));
            } else {
                uploadDocument.setSelectedFrontImage(String.valueOf(frontImageUri));
            }
            if (hasExistingKycDocument()) {
                uploadDocument.setSelectedBackImage(backImageUri == null ? "" : String.valueOf(backImageUri));
            } else {
                uploadDocument.setSelectedBackImage(String.valueOf(backImageUri));
            }
            // Number, name and type are taken as currently shown, so the session matches exactly
            // what the validation below checks.
            uploadDocument.setDocumentNumber(documentNumberField.getText().toString());
            uploadDocument.setDocumentName(documentNameField.getText().toString());
            uploadDocument.setSelectedDocument(documentType);
            kyc.setPersonalInfo(info);
            kyc.setUploadDocument(uploadDocument);
            kyc.setIdentityVerification(identityVerification);
            // From here AppConstants.session is what submitVerification, the update code below and
            // loadDocumentImages read; the previous session object is no longer referenced here.
            AppConstants.session = kyc;
            // A new submission is sent when there is no server record, no record data, or no
            // stored document number. Only a record with a document number takes the update path
            // below.
            if (kycResponse == null) {
                //UPLOAD TO BACKEND
                submitVerification();
            } else if (kycResponse.getData() == null) {
                //UPLOAD TO BACKEND
                submitVerification();
            } else if (kycResponse.getData().getDocumentNumber() == null) {
                //UPLOAD TO BACKEND
                submitVerification();
            } else {
                // An existing KYC entry is updated
                if (TextHelpers.inputMatchesIgnoreCase(firstNameField, "")) {
                    // The update path repeats the field checks with a slightly different order: a
                    // missing document type is checked right after the document number and before
                    // the countries.
                    firstNameLayout.setError("Enter First Name");
                } else if (firstNameField.getText().toString().length() < 3) {
                    firstNameLayout.setError("Minimum character limit should be 3");
                } else if (TextHelpers.inputMatchesIgnoreCase(lastNameField, "")) {
                    lastNameLayout.setError("Enter Last Name");
                } else if (lastNameField.getText().toString().length() < 3) {
                    lastNameLayout.setError("Minimum character limit should be 3");
                } else if (TextHelpers.inputMatchesIgnoreCase(emailField, "")) {
                    emailLayout.setError("Enter Email ID");
                } else {
                    emailLayout.setError(null);
                    if (TextHelpers.textEqualsIgnoreCase(documentNameField, "") && documentType.equalsIgnoreCase("Other")) {
                        documentNameLayout.setError("Please Enter Document Name");
                    } else if (documentNameField.getText().toString().length() < 4 && documentType.equalsIgnoreCase("Other")) {
                        documentNameLayout.setError("Minimum character limit should be 4");
                    } else if (TextHelpers.textEqualsIgnoreCase(documentNumberField, "") && documentType.equalsIgnoreCase("Other")) {
                        documentNumberLayout.setError("Please Enter Document Number");
                    } else if (TextHelpers.textEqualsIgnoreCase(documentNumberField, "")) {
                        documentNumberLayout.setError(TextHelpers.appendTwoStringsAndReturn(TextHelpers.newBuilderWith("Please Enter "), documentType, " Number"));
                    } else if (documentNumberField.getText().toString().length() < 5) {
                        documentNumberLayout.setError("Minimum character limit should be 5");
                    } else if (!documentTypeSelected) {
                        uiHelper.showSnackbar(uiHelper.getContentView(getActivity()), TextHelpers.newBuilderWith("").append(uiHelper.context.getString(R.string.select_document)).toString());
                    } else if (TextHelpers.inputMatchesIgnoreCase(countryOriginField, "")) {
                        countryOriginLayout.setError("Enter Country Origin");
                    } else {
                        countryOriginLayout.setError(null);
                        if (TextHelpers.inputMatchesIgnoreCase(countryResidenceField, "")) {
                            countryResidenceLayout.setError("Enter Country Residence");
                        } else {
                            countryResidenceLayout.setError(null);
                            if (!gender.equalsIgnoreCase("")) {
                                // This outer test always passes on the update path, because that
                                // path is only reached when the server record has data.
                                if (frontImageUri != null || hasExistingKycDocument()) {
                                    // When no new front image was picked and the session type
                                    // differs, ignoring case, from the server's type, a new front
                                    // image is required. Example: server type "Passport", session
                                    // type "Identity Card" and frontImageUri null lead to the
                                    // front-side message.
                                    if (kycResponse != null && kycResponse.getData() != null && frontImageUri == null && !AppConstants.session.getUploadDocument()
                                            .getSelectedDocument()
                                            .equalsIgnoreCase(kycResponse.getData().getDocumentType())) {
                                        if (!documentType.equalsIgnoreCase("Other")) {
                                            uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload front side image of " + documentType);
                                        } else {
                                            uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload front side image of Document");
                                        }
                                    } else if (frontImageUri != null || AppConstants.session.getUploadDocument()
                                            .getSelectedDocument()
                                            .equalsIgnoreCase(documentType)) {
                                        if (AppConstants.session.getUploadDocument().getSelectedFrontImage() == null && !hasExistingKycDocument()) {
                                            uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload front side Image of " + documentType);
                                        } else if (kycResponse != null && kycResponse.getData() != null && backImageUri == null && !AppConstants.session.getUploadDocument()
                                                .getSelectedDocument()
                                                .equalsIgnoreCase(kycResponse.getData().getDocumentType())) {
                                            if (documentType.equalsIgnoreCase("Other")) {
                                                uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload back side image of Document");
                                            } else {
                                                uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload back side Image of" + documentType);
                                            }
                                        } else if (backImageUri == null && !hasExistingKycDocument()) {
                                            if (documentType.equalsIgnoreCase("Other")) {
                                                uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload back side Image of Document");
                                            } else {
                                                uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload back side Image of " + documentType);
                                            }
                                        } else if (kycResponse != null && kycResponse.getData() != null && selfieUriString == null && !AppConstants.session.getUploadDocument()
                                                .getSelectedDocument().equalsIgnoreCase(kycResponse.getData().getDocumentType()) && !kycResponse.getData().getLiveImageUrl().equalsIgnoreCase("")) {
                                            // A new selfie is asked for when none was taken here,
                                            // the session type differs from the server's type, and
                                            // the server holds a non-empty live image URL.
                                            if (documentType.equalsIgnoreCase("Other")) {
                                                uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload selfie with Document");
                                            } else {
                                                uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload selfie with " + documentType);
                                            }
                                        } else if (selfieUriString != null || hasExistingKycDocument()) {
                                            // With the server record present, validation succeeds
                                            // here once none of the type-change checks above asked
                                            // for new images.
                                            validated = true;
                                        } else if (documentType.equalsIgnoreCase("Other")) {
                                            uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload selfie with Document");
                                        } else {
                                            uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload selfie with Document " + documentType);
                                        }
                                    } else if (!documentType.equalsIgnoreCase("Other")) {
                                        uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload front side Image of " + documentType);
                                    } else {
                                        uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload front side image of Document");
                                    }
                                } else {
                                    if (documentType.equalsIgnoreCase("Other")) {
                                        uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload front side Image of Document");
                                    } else {
                                        uiHelper.showSnackbar(TextHelpers.getDecorViewFromFragment(this), "Please Upload front side Image of " + documentType);
                                    }
                                }
                            } else {
                                uiHelper.showSnackbar(uiHelper.getContentView(getActivity()), TextHelpers.newBuilderWith("").append(uiHelper.context.getString(R.string.select_gender)).toString());
                            }
                        }
                    }
                }
                if (validated) {
                    // Only images picked on the device are sent again; "null", empty and https values are left out
                    boolean uploadFront;
                    // Example: if the front string is "" and the back string is a content Uri,
                    // uploadFront is false and null goes in the front slot, while the back file is
                    // resolved, wrapped and sent.
                    if (!AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase("null") && !AppConstants.session.getUploadDocument().getSelectedFrontImage().contains("https") && !AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase("")) {
                        frontFile = new File(new FileUtils(getContext()).getPath(Uri.parse(AppConstants.session.getUploadDocument().getSelectedFrontImage())));
                        frontRequestBody = RequestBody.create(MediaType.parse(uiHelper.getMimeType(frontFile)), frontFile);
                        // MultipartBody.Part is used to send also the actual filename
                        frontPart = MultipartBody.Part.createFormData("kycDocumentFront", frontFile.getName(), frontRequestBody);
                        uploadFront = true;
                    } else {
                        uploadFront = false;
                    }
                    boolean uploadBack;
                    // The back side follows the same rule as the front and reuses the backFile,
                    // backRequestBody and backPart fields.
                    if (!AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase("null") && !AppConstants.session.getUploadDocument().getSelectedBackImage().contains("https") && !AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase("")) {
                        backFile = new File(new FileUtils(getContext()).getPath(Uri.parse(AppConstants.session.getUploadDocument().getSelectedBackImage())));
                        backRequestBody = RequestBody.create(MediaType.parse(uiHelper.getMimeType(backFile)), backFile);
                        // MultipartBody.Part is used to send also the actual filename
                        backPart = MultipartBody.Part.createFormData("kycDocumentBack", backFile.getName(), backRequestBody);
                        uploadBack = true;
                    } else {
                        uploadBack = false;
                    }
                    boolean uploadSelfie = false;
                    // The selfie also needs a non-null value, because the snapshot leaves it unset
                    // when the old session held null or "null" and no selfie was taken here.
                    if (AppConstants.session.getIdentityVerification().getSelfieImage() != null && !AppConstants.session.getIdentityVerification().getSelfieImage().equalsIgnoreCase("") && !AppConstants.session.getIdentityVerification().getSelfieImage().contains("https") && !AppConstants.session.getIdentityVerification().getSelfieImage().equalsIgnoreCase("null")) {
                        selfieFile = new File(new FileUtils(getContext()).getPath(Uri.parse(AppConstants.session.getIdentityVerification().getSelfieImage())));
                        // Newlines are removed from the Base64 text before it is appended after
                        // the data URI header, which carries the MIME type uiHelper reports for
                        // the file.
                        String encodedAddress = FileUtils.encodeToBase64(new File(String.valueOf(selfieFile)));
                        String fileType = uiHelper.getMimeType(selfieFile);
                        // The selfie is sent as a data URI
                        selfieRequestBody = RequestBody.create(MediaType.parse("text/plain"),
                                TextHelpers.newBuilderWithThree("data:", fileType, ";base64,").append(encodedAddress.replace("\n", "")).toString());
                        uploadSelfie = true;
                    }
                    // Progress is shown only after validation and part building have finished,
                    // just before the text parts and the request are created.
                    loadingDialog.showProgress();
                    RequestBody firstNameBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getFirstName());
                    RequestBody lastNameBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getLastName());
                    RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getEmail());
                    RequestBody selectedDocumentBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getUploadDocument().getSelectedDocument());
                    RequestBody countryOriginBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getCountryOrigin());
                    RequestBody countryResidenceBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getCountryResidence());
                    RequestBody documentNameBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getUploadDocument().getDocumentName());
                    RequestBody documentNumberBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getUploadDocument().getDocumentNumber());
                    RequestBody genderBody = RequestBody.create(MediaType.parse("text/plain"), AppConstants.session.getPersonalInfo().getGender());
                    // finally, execute the request
                    String kycId = TextHelpers.newBuilderWith("auth/kyc/").append(kycDataHolder.getData().getUserId()).toString();
                    // Images that were not changed are passed as null in their slots. All nine
                    // text parts and the token are passed on every update.
                    Call call = ApiClient.getApi().submitKycToUrl(kycId,
                            uploadFront ? frontPart : null,
                            uploadBack ? backPart : null,
                            uploadSelfie ? selfieRequestBody : null,
                            firstNameBody, lastNameBody,
                            emailBody, selectedDocumentBody,
                            documentNameBody, countryOriginBody,
                            countryResidenceBody, documentNumberBody,
                            genderBody, portalToken);

                    // The response is handled by KycUploadCallback, which receives this fragment.
                    call.enqueue(new KycUploadCallback(this));
                }
            }
        } else if (view.getId() == R.id.mTextViewLayoutDropDown) {
            // Tapping the document-type field shows or hides the list of types.
            toggleBackdrop();
        } else if (view.getId() == R.id.uploadFronttextView || view.getId() == R.id.uploadFrontImageLayout) {
            // Both document sides need the activity's storage permission check to pass before the
            // source dialog opens. imageTarget is set first because the result handler reads it to
            // pick the side.
            if (((KYCActivity) getActivity()).checkStoragePermissions()) {
                imageTarget = "front_image";
                showImageSourceDialog(true);
            }
        } else if (view.getId() == R.id.uploadBacktextView || view.getId() == R.id.uploadBackImageLayout) {
            if (((KYCActivity) getActivity()).checkStoragePermissions()) {
                imageTarget = "back_image";
                showImageSourceDialog(false);
            }
        } else if (view.getId() == R.id.passportArea) {
            // Each type tile sets documentType, restyles the tiles and reloads values for that
            // type with reload=true, then closes the list. The four labels must match the strings
            // that updateDocumentType and validation compare against.
            documentType = "Passport";
            updateDocumentType(true);
            toggleBackdrop();
        } else if (view.getId() == R.id.drivingLicenseArea) {
            documentType = "Driving License";
            updateDocumentType(true);
            toggleBackdrop();
        } else if (view.getId() == R.id.identityCardArea) {
            documentType = "Identity Card";
            updateDocumentType(true);
            toggleBackdrop();
        } else if (view.getId() == R.id.othersArea) {
            documentType = "Other";
            updateDocumentType(true);
            toggleBackdrop();
        } else if (view.getId() == R.id.selfieTextView || view.getId() == R.id.uploadSelfieLayout) {
            // The selfie button first looks for a front-facing camera by index. cameraId stays -1
            // when none is found, and a toast is shown instead of opening the camera.
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraId = -1;
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId != -1) {
                if (((KYCActivity) getActivity()).checkStoragePermissions()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CameraCustom.class);
                    // Request code 0 is the one onActivityResult treats as a selfie result.
                    startActivityForResult(intent, 0);
                }
            } else {
                Toast.makeText(getActivity(), "Front Camera Not Detected", Toast.LENGTH_SHORT).show();
            }

        } else if (view.getId() == R.id.maleText) {
            // Gender is stored in lowercase, matching the values updateGenderButtons compares
            // against.
            gender = "male";
            updateGenderButtons();
        } else if (view.getId() == R.id.femaleText) {
            gender = "female";
            updateGenderButtons();
        } else if (view.getId() == R.id.otherText) {
            gender = "other";
            updateGenderButtons();
        } else if (view.getId() == R.id.country_origin_EditText) {
            // Both country pickers load R.array.CountryCodes and list the second comma-separated
            // field of each entry. An entry without a comma would throw
            // ArrayIndexOutOfBoundsException while the list is built.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.select_timezone_item);
            String[] array = getContext().getResources().getStringArray(R.array.CountryCodes);
            for (int i = 0; i < array.length; i++) {
                adapter.add(array[i].split(",")[1]);
            }
            final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
            // FLAG_SECURE keeps the sheet's content out of screenshots and the recent-apps
            // preview.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // Because the sheet is not cancelable, back presses and outside taps leave it open;
            // the close icon is wired to its own listener.
            dialog.setCancelable(false);
            dialog.getBehavior().setPeekHeight((int) uiHelper.getScreenDimension(true, getActivity()));
            dialog.setContentView(R.layout.design_country_list);
            EditText editBox = dialog.findViewById(R.id.EditBox);
            ImageView image = dialog.findViewById(R.id.closeImg);
            ListView listView = dialog.findViewById(R.id.List);
            TextView shortCode = dialog.findViewById(R.id.titleText);
            shortCode.setText(R.string.select_country_area);
            image.setOnClickListener(new CloseDialogOnClick(dialog));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CountryResidenceSelectListener(this, adapter, dialog));
            // The search box watcher receives the adapter and the list view, so that typing can
            // work on the same entries the list shows.
            editBox.addTextChangedListener(new CountryOriginAdapterListener(this, adapter, listView));
            dialog.show();
        } else if (view.getId() == R.id.countryResidenceEditText) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.select_timezone_item);
            String[] array = getContext().getResources().getStringArray(R.array.CountryCodes);
            for (int i = 0; i < array.length; i++) {
                adapter.add(array[i].split(",")[1]);
            }
            final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            dialog.setCancelable(false);
            dialog.getBehavior().setPeekHeight((int) uiHelper.getScreenDimension(true, getActivity()));
            dialog.setContentView(R.layout.design_country_list);
            EditText editBox = dialog.findViewById(R.id.EditBox);
            ImageView image = dialog.findViewById(R.id.closeImg);
            ListView listView = dialog.findViewById(R.id.List);
            TextView shortCode = dialog.findViewById(R.id.titleText);
            // Same sheet as the origin picker, titled for residence and given its own close and
            // selection listeners.
            shortCode.setText(R.string.select_country_residence);
            image.setOnClickListener(new DismissDialogOnClick(dialog));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CountryOriginSelectListener(this, adapter, dialog));
            editBox.addTextChangedListener(new CountryOriginAdapterListener(this, adapter, listView));
            dialog.show();
        } else if (view.getId() == R.id.firstNameEditText) {
            // Tapping the first-name field re-checks it together with the email. A filled first
            // name clears both errors only when the email is also filled; otherwise the email
            // error is shown.
            if (TextHelpers.inputMatchesIgnoreCase(firstNameField, "")) {
                firstNameLayout.setError("Enter First Name");
            } else {
                if (!(TextHelpers.inputMatchesIgnoreCase(emailField, ""))) {
                    firstNameLayout.setError(null);
                    emailLayout.setError(null);
                } else {
                    emailLayout.setError("Enter Email ID");
                }
            }
        }
    }

    /**
     * Runs once the layout exists. It reads the token and shared data from the host KYCActivity,
     * binds the views, registers listeners, and fills the form from AppConstants.session. When a
     * server record exists, that record then overrides parts of the form. Later writes to the same
     * field win, so the server block at the end decides the final document number, name and
     * captions. The session's document type is read before any null check, so a session must
     * already be set when this fragment is shown.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        portalToken = getActivity().getIntent().getStringExtra("PORTAL_TOKEN");
        loadingDialog = new LoadingDialog(getContext());
        uiHelper = new UiHelper(getContext());
        ((KYCActivity) getActivity()).progressBar.setProgress(100);

        // profileResponse and documentUploader are fields of the host activity. The casts throw
        // ClassCastException if this fragment is hosted by any other activity.
        kycDataHolder = ((KYCActivity) getActivity()).profileResponse;
        kycResponse = ((KYCActivity) getActivity()).documentUploader;
        documentType = AppConstants.session.getUploadDocument().getSelectedDocument();
        startVerificationButton = getView().findViewById(R.id.startVerificationButton);

        countryOriginField = getView().findViewById(R.id.country_origin_EditText);
        countryResidenceField = getView().findViewById(R.id.countryResidenceEditText);

        maleTextView = getView().findViewById(R.id.maleText);
        otherGenderTextView = getView().findViewById(R.id.otherText);
        femaleTextView = getView().findViewById(R.id.femaleText);

        firstNameField = getView().findViewById(R.id.firstNameEditText);
        emailField = getView().findViewById(R.id.emailEditText);

        firstNameLayout = getView().findViewById(R.id.mTextInputLayoutFirstName);

        emailLayout = getView().findViewById(R.id.mTextInputLayoutEmail);
        countryResidenceLayout = getView().findViewById(R.id.mTextInputLayoutCountryResidence);
        countryOriginLayout = getView().findViewById(R.id.mTextInputLayoutCountryOrigin);
        TextView kycStatusTextView = getView().findViewById(R.id.kycStatusTextView);
        MaterialButton nextButton = getView().findViewById(R.id.buttonNext);
        lastNameField = getView().findViewById(R.id.lastNameEditText);
        lastNameLayout = getView().findViewById(R.id.mTextInputLayoutLastName);


        frontProgressBar = getView().findViewById(R.id.progress_bar_front);
        backProgressBar = getView().findViewById(R.id.progress_bar_back);
        selfieProgressBar = getView().findViewById(R.id.progress_bar_selfie);
        uploadSelfieLayout = getView().findViewById(R.id.uploadSelfieLayout);
        frontTextView = getView().findViewById(R.id.uploadFronttextView);
        frontImageView = getView().findViewById(R.id.uploadfrontImage);
        backTextView = getView().findViewById(R.id.uploadBacktextView);
        backImageView = getView().findViewById(R.id.uploadBackImageView);

        documentNumberLayout = getView().findViewById(R.id.documentNumberArea);
        documentNumberField = getView().findViewById(R.id.documentEditText);
        uploadFrontImageLayout = getView().findViewById(R.id.uploadFrontImageLayout);
        uploadBackImageLayout = getView().findViewById(R.id.uploadBackImageLayout);

        documentNameField = getView().findViewById(R.id.documentNameEditText);
        documentNameLayout = getView().findViewById(R.id.documentNameArea);

        documentTypeDropdown = getView().findViewById(R.id.mTextViewLayoutDropDown);
        expandBackdropLayout = getView().findViewById(R.id.expandBackdropLayout);

        passportArea = getView().findViewById(R.id.passportArea);
        drivingLicenseArea = getView().findViewById(R.id.drivingLicenseArea);
        identityCardArea = getView().findViewById(R.id.identityCardArea);
        othersArea = getView().findViewById(R.id.othersArea);

        passportTextView = getView().findViewById(R.id.passportTextView);
        drivingLicenceTextView = getView().findViewById(R.id.drivingLicenceTextView);
        identityCardTextView = getView().findViewById(R.id.identityCardTextView);
        otherTextView = getView().findViewById(R.id.otherTextView);

        passportImageView = getView().findViewById(R.id.passportImageView);
        drivingLicenceImageView = getView().findViewById(R.id.drivingLicenceImageView);
        identityCardImageView = getView().findViewById(R.id.identityCardImageView);
        otherImageView = getView().findViewById(R.id.otherImageView);

        passportChecked = getView().findViewById(R.id.passportChecked);
        drivingLicenceChecked = getView().findViewById(R.id.drivingLicenceChecked);
        identityCardChecked = getView().findViewById(R.id.identityCardChecked);
        otherImageChecked = getView().findViewById(R.id.otherImageChecked);

        uploadDocumentText = getView().findViewById(R.id.uploadDocumentText);

        selfieTextView = getView().findViewById(R.id.selfieTextView);
        selfieImageView = getView().findViewById(R.id.uploadSelfieImageView);
        editKycButton = getView().findViewById(R.id.editKYCButton);
        LinearLayout previewData = getView().findViewById(R.id.PreviewKYCData);

        // Every view registered here sends its taps to onClick, which picks the branch by view id.
        startVerificationButton.setOnClickListener(this);
        editKycButton.setOnClickListener(this);
        selfieTextView.setOnClickListener(this);
        frontTextView.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        uploadFrontImageLayout.setOnClickListener(this);
        uploadBackImageLayout.setOnClickListener(this);
        documentTypeDropdown.setOnClickListener(this);

        passportArea.setOnClickListener(this);
        drivingLicenseArea.setOnClickListener(this);
        identityCardArea.setOnClickListener(this);
        othersArea.setOnClickListener(this);

        maleTextView.setOnClickListener(this);
        femaleTextView.setOnClickListener(this);
        otherGenderTextView.setOnClickListener(this);

        countryOriginField.setOnClickListener(this);
        countryResidenceField.setOnClickListener(this);

        documentNameLayout.setOnClickListener(this);
        documentNameField.setOnClickListener(this);
        uploadSelfieLayout.setOnClickListener(this);


        firstNameField.addTextChangedListener(new ValidateOnTextChangedWatcher(this));
        lastNameField.addTextChangedListener(new RevalidateOnTextChangedWatcher(this));
        documentNumberField.addTextChangedListener(new ValidateOnTextChangedWatcher(this));
        documentNameField.addTextChangedListener(new RevalidateOnTextChangedWatcher(this));
        // The document name field is shown only for the "Other" type, the only type whose name is
        // validated.
        if (documentType.equalsIgnoreCase("Other")) {
            documentNameLayout.setVisibility(View.VISIBLE);
        } else {
            documentNameLayout.setVisibility(View.GONE);
        }


        // Gender is restored before updateGenderButtons paints the three buttons.
        // updateDocumentType(false) then restyles the tiles and may fill fields from the server
        // record or session for the current type.
        gender = AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getGender();
        updateGenderButtons();
        updateDocumentType(false);

        // These minimum lengths match submitVerification and the update path: 3 for each name, 4
        // for the document name and 5 for the document number.
        firstNameField.addTextChangedListener(new MinLengthWatcher(firstNameLayout, 3));
        lastNameField.addTextChangedListener(new MinLengthWatcher(lastNameLayout, 3));
        documentNameField.addTextChangedListener(new MinLengthWatcher(documentNameLayout, 4));
        documentNumberField.addTextChangedListener(new MinLengthWatcher(documentNumberLayout, 5));
        // A null selected document in the session falls back to "Passport" for documentType.
        if (AppConstants.session != null) {
            if (AppConstants.session.getUploadDocument() != null)
                documentType = AppConstants.session.getUploadDocument().getSelectedDocument() == null ? "Passport" : AppConstants.session.getUploadDocument().getSelectedDocument();
        }


        // Fields are written from the session several times below; each later setText replaces the
        // earlier value.
        documentNumberField.setText(AppConstants.session == null ? "" : AppConstants.session.getUploadDocument().getDocumentNumber());
        documentNameField.setText(AppConstants.session == null ? "" : AppConstants.session.getUploadDocument().getDocumentName());
        if (AppConstants.session != null) {
            try {
                if (AppConstants.session.getUploadDocument() != null) {
                    // Restoring the back image needs a non-null back string and a non-empty
                    // selected document type. Decoding the preview can throw IOException, which is
                    // printed and leaves the preview unchanged.
                    if (AppConstants.session.getUploadDocument().getSelectedBackImage() != null && !AppConstants.session.getUploadDocument().getSelectedDocument().equalsIgnoreCase("")) {
                        backImageUri = Uri.parse(AppConstants.session.getUploadDocument().getSelectedBackImage());
                        backImageView.setImageBitmap(FileUtils.getBitmap(getContext(), backImageUri));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (AppConstants.session.getUploadDocument() != null) {
                    if (AppConstants.session.getUploadDocument().getSelectedFrontImage() != null && !AppConstants.session.getUploadDocument().getSelectedDocument().equalsIgnoreCase("")) {
                        frontImageUri = Uri.parse(AppConstants.session.getUploadDocument().getSelectedFrontImage());
                        frontImageView.setImageBitmap(FileUtils.getBitmap(getContext(), frontImageUri));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            if (AppConstants.session.getIdentityVerification() != null) {
                // A stored selfie string is parsed back into selfieUriString, so later validation
                // counts it as a selfie already given.
                if (AppConstants.session.getIdentityVerification().getSelfieImage() != null && !AppConstants.session.getIdentityVerification().getSelfieImage().equalsIgnoreCase("")) {
                    selfieUriString = String.valueOf(Uri.parse(AppConstants.session.getIdentityVerification().getSelfieImage()));
                    selfieImageView.setImageBitmap(FileUtils.getBitmap(getContext(), Uri.parse(selfieUriString)));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // loadDocumentImages then loads previews with Glide and prefers session strings over
        // server URLs, so the bitmaps set just above may be replaced.
        loadDocumentImages();
        firstNameField.setText(AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getFirstName());
        lastNameField.setText(AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getLastName());
        // The email comes from the profile, not the session, and the field is made non-clickable.
        emailField.setText(kycDataHolder.getData().getEmail());
        emailField.setClickable(false);
        gender = AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getGender();
        documentNumberField.setText(AppConstants.session.getUploadDocument().getDocumentNumber());
        documentNameField.setText(AppConstants.session.getUploadDocument().getDocumentName());


        frontTextView.setText(TextHelpers.newBuilderWith("Front side of ").append(AppConstants.session.getUploadDocument().getSelectedDocument()).toString());
        documentTypeDropdown.setText(AppConstants.session.getUploadDocument().getSelectedDocument());
        backTextView.setText(TextHelpers.newBuilderWith("Back side of ").append(AppConstants.session.getUploadDocument().getSelectedDocument()).toString());
        documentTypeDropdown.setText(AppConstants.session.getUploadDocument().getSelectedDocument());
        countryResidenceField.setText(AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getCountryResidence());
        countryOriginField.setText(AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getCountryOrigin());
        // For the "Other" type the captions use the word Document instead of the type name.
        if (AppConstants.session.getUploadDocument().getSelectedDocument().equalsIgnoreCase("Other")) {
            frontTextView.setText("Front side of Document");
            backTextView.setText("Back side of Document");
            selfieTextView.setText("Selfie with Document");
            documentNameField.setText(AppConstants.session.getUploadDocument().getDocumentName() == null ? "" : AppConstants.session.getUploadDocument().getDocumentName());
        } else {
            frontTextView.setText(TextHelpers.newBuilderWith("Front side of ").append(AppConstants.session.getUploadDocument().getSelectedDocument()).toString());
            backTextView.setText(TextHelpers.newBuilderWith("Back side of ").append(AppConstants.session.getUploadDocument().getSelectedDocument()).toString());
            selfieTextView.setText(TextHelpers.newBuilderWith("Selfie with ").append(AppConstants.session.getUploadDocument().getSelectedDocument()).toString());
        }
        documentNumberField.setText(AppConstants.session.getUploadDocument().getDocumentNumber() == null ? "" : AppConstants.session.getUploadDocument().getDocumentNumber());

        if (kycResponse != null) {                                                              //Updated the values of the text fields to show the kyc data present in the response
            if (kycResponse.getData() != null) {
                // The server's type is used only when the session has no selected type; otherwise
                // the session's choice wins. Example: server "Passport" and session "Identity
                // Card" give documentType "Identity Card".
                documentType = kycResponse == null ? "" : kycResponse.getData().getDocumentType();
                documentType = AppConstants.session == null || AppConstants.session.getUploadDocument() == null || (AppConstants.session.getUploadDocument().getSelectedDocument() == null) ? documentType : AppConstants.session.getUploadDocument().getSelectedDocument();
                updateGenderButtons();
                // Gender is replaced by the server's value after the first repaint; the second
                // updateGenderButtons call below shows the new value.
                gender = kycResponse.getData().getGender();
                documentNumberField.setText(kycResponse.getData().getDocumentNumber());
                documentNameField.setText(kycResponse.getData().getDocumentName());
                if (kycResponse.getData().getDocumentType().equalsIgnoreCase("Other")) {
                    frontTextView.setText("Front side of Document");
                    backTextView.setText("Back side of Document");
                    selfieTextView.setText("Selfie with Document");
                } else {
                    frontTextView.setText(TextHelpers.newBuilderWith("Front side of ").append(kycResponse.getData().getDocumentType()).toString());
                    backTextView.setText(TextHelpers.newBuilderWith("Back side of ").append(kycResponse.getData().getDocumentType()).toString());
                    selfieTextView.setText(TextHelpers.newBuilderWith("Selfie of ").append(kycResponse.getData().getDocumentType()).toString());
                }

                documentTypeDropdown.setText(kycResponse.getData().getDocumentType());
                updateGenderButtons();
                // Restyles for the final documentType with reload=false, which also calls
                // resetStartButton; the change check below may then disable the button again.
                updateDocumentType(false);
                loadDocumentImages();

                if (kycResponse != null) {
                    if (kycResponse.getData() != null) {
                        // Each flag is true when a session value differs, ignoring case, from the
                        // matching server field. Example: country "kenya" in the session and
                        // "Kenya" on the server count as equal, while a front image string ""
                        // against a non-empty server URL counts as changed.
                        boolean personalInfoChanged = !AppConstants.session.getPersonalInfo().getFirstName().equalsIgnoreCase(kycResponse.getData().getFirstName())
                                || !AppConstants.session.getPersonalInfo().getLastName().equalsIgnoreCase(kycResponse.getData().getLastName())
                                || !AppConstants.session.getPersonalInfo().getCountryOrigin().equalsIgnoreCase(kycResponse.getData().getCountryOfOrigin())
                                || !AppConstants.session.getPersonalInfo().getCountryResidence().equalsIgnoreCase(kycResponse.getData().getCountryOfResidence())
                                || !AppConstants.session.getPersonalInfo().getGender().equalsIgnoreCase(kycResponse.getData().getGender());
                        boolean frontOrEtcImageChanged = !AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase(kycResponse.getData().getDocumentFrontUrl())
                                || !AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase(kycResponse.getData().getDocumentBackUrl())
                                || !AppConstants.session.getUploadDocument().getDocumentNumber().equalsIgnoreCase(kycResponse.getData().getDocumentNumber());
                        boolean documentChanged = !AppConstants.session.getUploadDocument().getSelectedDocument().equalsIgnoreCase(kycResponse.getData().getDocumentType());
                        boolean selfieChanged = !AppConstants.session.getIdentityVerification().getSelfieImage().equalsIgnoreCase(kycResponse.getData().getLiveImageUrl());


                        // When nothing differs, the start button is greyed and disabled, so an
                        // identical update cannot be sent. A later gender or document-type change,
                        // or any activity result, calls resetStartButton and enables it again.
                        if (!personalInfoChanged && !frontOrEtcImageChanged && !documentChanged && !selfieChanged) {
                            startVerificationButton.setBackgroundColor(getResources().getColor(R.color.textColorLiteGray));
                            startVerificationButton.setTextColor(getResources().getColor(R.color.white));
                            startVerificationButton.setEnabled(false);

                        } else {
                            startVerificationButton.setEnabled(true);
                            startVerificationButton.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        } else {
            // Without a server record kycResponse stays null, which sends the start button to
            // submitVerification.
            kycResponse = null;
        }
    }

    /**
     * Shows a bottom sheet with camera, gallery and back options for one document side. The front
     * flag goes only to the camera listener. The gallery listener gets only the fragment and the
     * sheet, and its result is matched to a side through imageTarget, which the caller sets before
     * opening this sheet.
     */
    public void showImageSourceDialog(boolean front) {
        // Lets the user choose between camera and gallery for a document side
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.TransparentSheetDialog);
        dialog.setContentView(R.layout.design_select_source_dialog);
        dialog.findViewById(R.id.backImageView).setOnClickListener(new DismissCameraDialogOnClick(dialog));

        dialog.findViewById(R.id.cameraPicker).setOnClickListener(new CameraCaptureOnClick(KycDetailsFragment.this, dialog, front));
        dialog.findViewById(R.id.imagePicker).setOnClickListener(new ImagePickerClickListener(KycDetailsFragment.this, dialog));
        dialog.show();
    }

    /**
     * Called by each restyle of gender or document type and by onActivityResult, so any of those
     * re-enables a button that onViewCreated may have disabled.
     */
    public final void resetStartButton() {
        startVerificationButton.setBackgroundColor(getResources().getColor(R.color.default_color));
        startVerificationButton.setTextColor(getResources().getColor(R.color.white));
        startVerificationButton.setEnabled(true);
    }

    /**
     * True when a server record with data exists. Image checks use it to accept stored server
     * images in place of newly picked ones.
     */
    public final boolean hasExistingKycDocument() {
        return kycResponse != null && kycResponse.getData() != null;
    }

    /**
     * Flips sectionExpanded and the list's visibility together, so repeated taps alternate between
     * showing and hiding.
     */
    public final void toggleBackdrop() {
        if (sectionExpanded) {
            sectionExpanded = false;
            expandBackdropLayout.setVisibility(View.GONE);
        } else {
            sectionExpanded = true;
            expandBackdropLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the three previews with Glide. For each image the server URL is taken first, then
     * replaced by the session string when that string is usable. An empty result leaves the view
     * and its progress bar untouched. Example: a server front URL with session front "null" loads
     * the server URL, while a session front content Uri loads the local image.
     */
    public final void loadDocumentImages() {
        //Loading images of the document to the view
        String frontSideSnapshotString = "";
        String backSideSnapshotString = "";
        String selfieSnapshotString = "";

        if (kycResponse != null && kycResponse.getData() != null && kycResponse.getData().getDocumentFrontUrl() != null && !kycResponse.getData().getDocumentFrontUrl().equalsIgnoreCase("")) {
            frontSideSnapshotString = kycResponse.getData().getDocumentFrontUrl();
        }

        // A session value replaces the server URL only when it is neither "null" nor "".
        if (AppConstants.session != null && AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getSelectedFrontImage() != null) {
            if (!AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase("null") && !AppConstants.session.getUploadDocument().getSelectedFrontImage().equalsIgnoreCase("")) {
                frontSideSnapshotString = AppConstants.session.getUploadDocument().getSelectedFrontImage();
            }
        }

        // The progress bar is shown before the load starts, and the listener attached to the
        // request receives the load outcome. The placeholder image shows while loading.
        if (!frontSideSnapshotString.equalsIgnoreCase("")) {
            frontProgressBar.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(getActivity())
                    .load(frontSideSnapshotString)
                    .placeholder(R.drawable.image))
                    .listener(new HideFrontProgressOnImageLoadListener(this))
                    .into(frontImageView);
            frontImageView.setVisibility(View.VISIBLE);
        }

        // The back side uses the same order: the server URL first, then the session string if it
        // is neither "" nor "null".
        if (kycResponse != null && kycResponse.getData() != null && kycResponse.getData().getDocumentBackUrl() != null && !kycResponse.getData().getDocumentBackUrl().equalsIgnoreCase("")) {
            backSideSnapshotString = kycResponse.getData().getDocumentBackUrl();
        }

        if (AppConstants.session != null && AppConstants.session.getUploadDocument() != null && AppConstants.session.getUploadDocument().getSelectedBackImage() != null) {
            if (!AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase("null") && !AppConstants.session.getUploadDocument().getSelectedBackImage().equalsIgnoreCase("")) {
                backSideSnapshotString = AppConstants.session.getUploadDocument().getSelectedBackImage();
            }
        }

        if (!backSideSnapshotString.equalsIgnoreCase("")) {
            backProgressBar.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(getActivity())
                    .load(backSideSnapshotString)
                    .placeholder(R.drawable.image))
                    .listener(new HideBackProgressOnImageLoadListener(this))
                    .into(backImageView);
            backImageView.setVisibility(View.VISIBLE);
        }

        if (kycResponse != null && kycResponse.getData() != null && kycResponse.getData().getLiveImageUrl() != null && !kycResponse.getData().getLiveImageUrl().equalsIgnoreCase("")) {
            selfieSnapshotString = kycResponse.getData().getLiveImageUrl();
        }

        // The selfie override rejects only "", not "null", unlike the two document sides.
        if (AppConstants.session != null && AppConstants.session.getUploadDocument() != null && AppConstants.session.getIdentityVerification().getSelfieImage() != null && !AppConstants.session.getIdentityVerification().getSelfieImage().equalsIgnoreCase("")) {
            selfieSnapshotString = AppConstants.session.getIdentityVerification().getSelfieImage();
        }

        // The selfie request also sets an error drawable, so a failed load shows the same image
        // resource as the placeholder.
        if (!selfieSnapshotString.equalsIgnoreCase("")) {
            selfieProgressBar.setVisibility(View.VISIBLE);
            ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .load(selfieSnapshotString)
                    .error(R.drawable.image))
                    .placeholder(R.drawable.image))
                    .listener(new HideSelfieProgressOnImageLoadListener(this))
                    .into(selfieImageView);
            selfieImageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restyles the four type tiles for documentType, sets hints and captions, and refreshes
     * number, name and images. With reload=true, used by a tile tap, it loads values for the
     * chosen type from the server record or the session, or clears images and fields when neither
     * matches. With reload=false, used at startup, it only fills values that match.
     */
    public final void updateDocumentType(boolean reload) {
        documentTypeSelected = true;
        // A tile is active only when documentType equals its label ignoring case; any other value
        // leaves all four tiles inactive.
        passportArea.setBackgroundResource(documentType.equalsIgnoreCase("Passport") ? R.drawable.kyc_border_active : R.drawable.kyc_border_inactive);
        drivingLicenseArea.setBackgroundResource(documentType.equalsIgnoreCase("Driving License") ? R.drawable.kyc_border_active : R.drawable.kyc_border_inactive);
        identityCardArea.setBackgroundResource(documentType.equalsIgnoreCase("Identity Card") ? R.drawable.kyc_border_active : R.drawable.kyc_border_inactive);
        othersArea.setBackgroundResource(documentType.equalsIgnoreCase("Other") ? R.drawable.kyc_border_active : R.drawable.kyc_border_inactive);


        passportTextView.setTextColor(documentType.equalsIgnoreCase("Passport") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        drivingLicenceTextView.setTextColor(documentType.equalsIgnoreCase("Driving License") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        identityCardTextView.setTextColor(documentType.equalsIgnoreCase("Identity Card") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        otherTextView.setTextColor(documentType.equalsIgnoreCase("Other") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));

        passportImageView.setColorFilter(documentType.equalsIgnoreCase("Passport") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        drivingLicenceImageView.setColorFilter(documentType.equalsIgnoreCase("Driving License") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        identityCardImageView.setColorFilter(documentType.equalsIgnoreCase("Identity Card") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        otherImageView.setColorFilter(documentType.equalsIgnoreCase("Other") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));

        passportChecked.setColorFilter(documentType.equalsIgnoreCase("Passport") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        drivingLicenceChecked.setColorFilter(documentType.equalsIgnoreCase("Driving License") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        identityCardChecked.setColorFilter(documentType.equalsIgnoreCase("Identity Card") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));
        otherImageChecked.setColorFilter(documentType.equalsIgnoreCase("Other") ? getResources().getColor(R.color.tab_background_selected) : getResources().getColor(R.color.gray));

        // Only "Other" shows the document name field and uses generic hints; the other types put
        // the type name in the number hint.
        if (documentType.equalsIgnoreCase("Other")) {
            documentNameLayout.setVisibility(View.VISIBLE);
            documentNameLayout.setHint("Enter your  Document Name");
            documentNumberLayout.setHint("Enter your Document Number");
        } else {
            documentNameLayout.setVisibility(View.GONE);
            documentNumberLayout.setHint(TextHelpers.appendTwoStringsAndReturn(TextHelpers.newBuilderWith("Enter your "), documentType, " Number"));
        }


        resetStartButton();
        // The dropdown text is rewritten only for the four known labels, in their own casing; for
        // example "passport" shows as "Passport".
        if (documentType.equalsIgnoreCase("Passport")) documentTypeDropdown.setText("Passport");
        else if (documentType.equalsIgnoreCase("Driving License"))
            documentTypeDropdown.setText("Driving License");
        else if (documentType.equalsIgnoreCase("Identity Card"))
            documentTypeDropdown.setText("Identity Card");
        else if (documentType.equalsIgnoreCase("Other"))
            documentTypeDropdown.setText("Other");
        // When the chosen type matches the server record, the server's number and name go into the
        // fields and the previews are reloaded.
        if (kycResponse != null && kycResponse.getData() != null) {
            uploadDocumentText.setText("Uploaded Document");
            if (documentType.equalsIgnoreCase(kycResponse.getData().getDocumentType())) {
                documentNumberField.setText(kycResponse.getData().getDocumentNumber());
                documentNameField.setText(kycResponse.getData().getDocumentName());
                loadDocumentImages();

                if (AppConstants.session.getUploadDocument().getSelectedDocument().equalsIgnoreCase("Other")) {
                    frontTextView.setText("Front side of Document");
                    backTextView.setText("Back side of Document");
                    selfieTextView.setText("Selfie with Document");
                } else {
                    frontTextView.setText(TextHelpers.newBuilderWith("Front side of ").append(kycResponse.getData().getDocumentType()).toString());
                    backTextView.setText(TextHelpers.newBuilderWith("Back side of ").append(kycResponse.getData().getDocumentType()).toString());
                    selfieTextView.setText(TextHelpers.newBuilderWith("Selfie with ").append(kycResponse.getData().getDocumentType()).toString());
                }
            }
        }
        // The heading and side captions are reset here for the current type. The branches below
        // set the heading back to "Uploaded Document" only when the type matches the server
        // record.
        uploadDocumentText.setText("Upload Document");

        if (documentType.equalsIgnoreCase("Other")) {
            frontTextView.setText("Upload your Front side of Document");
            backTextView.setText("Upload your Back side of Document");
            selfieTextView.setText("Upload your Selfie with Document");
        } else {
            TextHelpers.appendAndSetText(TextHelpers.newBuilderWith("Upload your front side of "), documentType, frontTextView);
            TextHelpers.appendAndSetText(TextHelpers.newBuilderWith("Upload your back side of "), documentType, backTextView);
            selfieTextView.setText(TextHelpers.newBuilderWith("Upload your Selfie with ").append(documentType).toString());
        }


        // On reload, a server match is tested before a session match, so it wins when both apply.
        // Without reload both blocks can run, and the session values, written second, win.
        if (reload) {
            if (kycResponse != null && kycResponse.getData() != null && documentType.equalsIgnoreCase(kycResponse.getData().getDocumentType())) {
                documentNumberField.setText(kycResponse.getData().getDocumentNumber());
                documentNameField.setText(kycResponse.getData().getDocumentName());
                uploadDocumentText.setText("Uploaded Document");
            } else if (AppConstants.session != null && AppConstants.session.getUploadDocument() != null && documentType.equalsIgnoreCase(AppConstants.session.getUploadDocument().getSelectedDocument())) {
                documentNumberField.setText(AppConstants.session.getUploadDocument().getDocumentNumber());
                documentNameField.setText(AppConstants.session.getUploadDocument().getDocumentName());
                String savedFront = AppConstants.session.getUploadDocument().getSelectedFrontImage();
                String savedBack = AppConstants.session.getUploadDocument().getSelectedBackImage();
                // Saved Uris are restored only from real strings, not "" or "null"; otherwise the
                // side keeps whatever Uri its field already held.
                if (savedFront != null && !savedFront.equalsIgnoreCase("") && !savedFront.equalsIgnoreCase("null"))
                    frontImageUri = Uri.parse(savedFront);
                if (savedBack != null && !savedBack.equalsIgnoreCase("") && !savedBack.equalsIgnoreCase("null"))
                    backImageUri = Uri.parse(savedBack);
            } else {
                // A different document type was picked, so the previous images are cleared
                backImageUri = null;
                frontImageUri = null;
                selfieUriString = null;
                frontImageView.setImageResource(R.drawable.image);
                backImageView.setImageResource(R.drawable.image);
                selfieImageView.setImageResource(R.drawable.image);
                documentNumberField.setText("");
                documentNameField.setText("");
                // Returns before loadDocumentImages so the cleared views are not refilled from
                // server or session URLs. The session itself is not changed, so switching back to
                // the earlier type restores its number, name and images from the session.
                return;
            }

            // Reached for a server or session match. It reloads the previews, which prefer session
            // strings over server URLs.
            loadDocumentImages();
        } else {
            if (kycResponse != null && kycResponse.getData() != null && documentType.equalsIgnoreCase(kycResponse.getData().getDocumentType())) {
                documentNumberField.setText(kycResponse.getData().getDocumentNumber());
                documentNameField.setText(kycResponse.getData().getDocumentName());
                uploadDocumentText.setText("Uploaded Document");
                loadDocumentImages();
            }
            if (AppConstants.session != null && AppConstants.session.getUploadDocument() != null && documentType.equalsIgnoreCase(AppConstants.session.getUploadDocument().getSelectedDocument())) {
                documentNumberField.setText(AppConstants.session.getUploadDocument().getDocumentNumber());
                documentNameField.setText(AppConstants.session.getUploadDocument().getDocumentName());
                loadDocumentImages();
            }
        }
    }

    /**
     * Highlights the one button whose label equals gender, ignoring case; an empty or unknown
     * value leaves all three unselected. It calls resetStartButton first, so a gender tap
     * re-enables the start button.
     */
    public final void updateGenderButtons() {
        resetStartButton();
        maleTextView.setBackgroundResource(gender.equalsIgnoreCase("male") ? R.drawable.selected_time_bg : R.drawable.shadow_border_button);
        femaleTextView.setBackgroundResource(gender.equalsIgnoreCase("female") ? R.drawable.selected_time_bg : R.drawable.shadow_border_button);
        otherGenderTextView.setBackgroundResource(gender.equalsIgnoreCase("other") ? R.drawable.selected_time_bg : R.drawable.shadow_border_button);

        maleTextView.setTextColor(gender.equalsIgnoreCase("male") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray));
        femaleTextView.setTextColor(gender.equalsIgnoreCase("female") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray));
        otherGenderTextView.setTextColor(gender.equalsIgnoreCase("other") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_face_authentication, the layout whose ids onViewCreated looks up; an
        // id missing from it makes the matching findViewById call return null.
        return inflater.inflate(R.layout.fragment_face_authentication, container, false);
    }
}
