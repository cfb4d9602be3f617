/*
 * Handles the reply to a contract-details request and copies the result into the owning
 * ContractFileDetailsActivity through its public fields and views. A usable body drives the screen
 * in this order: view visibility and progress-step styling, duration dates, note, preview URL,
 * location, file size and creation date, status label, owner name and avatar, then the file
 * download, the current user's signer list and finally setupActionsForStatus. The fields it sets,
 * such as fileInfoResponse, previewUrl, filePath, note and signerList, are shared state that the
 * activity reads. A null body, a non-2xx reply or a transport failure each call refreshPdfView and
 * show an error dialog instead.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import app.contract.model.AttachmentRef;
import app.contract.model.ContractResponse;
import app.contract.model.SignedAttachment;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Bound to one details activity. Results are written into that activity's fields and views rather
 * than returned, so the activity is the callback's only output.
 */
public class ContractDetailsCallback implements Callback<ContractResponse> {
    public final ContractFileDetailsActivity activity;
    public ContractDetailsCallback(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ContractResponse> call, Response<ContractResponse> response) {
        // isSuccessful covers HTTP 2xx codes. Any other code goes to the error-body branch at the
        // end.
        if (response.isSuccessful()) {
            // Stored before the null check, so even a null body replaces any earlier response held
            // by the activity.
            activity.fileInfoResponse = response.body();


            if(activity.fileInfoResponse!=null) {
                // Here the five views are made visible. The two error branches leave them as they
                // were.
                activity.verifyImageView.setVisibility(View.VISIBLE);
                activity.readReceiptImageView.setVisibility(View.VISIBLE);
                activity.headerCardArea.setVisibility(View.VISIBLE);
                activity.bottomControlsCard.setVisibility(View.VISIBLE);
                activity.bottomLayoutCard.setVisibility(View.VISIBLE);
                // A contract opened as shared with the user hides the share area.
                activity.shareArea.setVisibility(activity.isShareContract ? View.GONE : View.VISIBLE);
                // The progress text and share icon show only when the current user id matches the
                // database owner id, ignoring case. The share icon can be turned on again below
                // for a sendable contract.
                activity.fileProgressText.setVisibility(activity.currentUserId.equalsIgnoreCase(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getOwnerId()) ? View.VISIBLE : View.GONE);
                activity.shareImageView.setVisibility(activity.currentUserId.equalsIgnoreCase(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getOwnerId()) ? View.VISIBLE : View.GONE);

                // emptySigned is true when no coordinates have been placed. Then the recipient and
                // position steps take the gray text and the bordered drawables, otherwise the
                // theme colour and the non-border drawables. Example: one placed coordinate makes
                // emptySigned false, so both steps use the theme colour.
                if (TextHelpers.getListFromCollection(activity.fileInfoResponse) != null) {
                    boolean emptySigned = activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().isEmpty();
                    activity.recipientProgressText.setTextColor(emptySigned ? activity.getColor(R.color.gray) : activity.getColor(R.color.appThemeColor));
                    activity.recipientProgressFrame.setBackgroundResource(emptySigned ? R.drawable.round_circle_gray_bsign_border : R.drawable.round_circle_gray_bsign);
                    ((ImageView) activity.findViewById(R.id.progressRecipientImageView)).setBackgroundResource(emptySigned ? R.drawable.circle_bg_bsign_gray : R.drawable.circle_bg_bsign);
                    ((ImageView) activity.findViewById(R.id.progressRecipientImageView)).setImageResource(emptySigned ? R.drawable.receipent_bsign_grey : R.drawable.receipent_bsign);

                    activity.positionProgressText.setTextColor(emptySigned ? activity.getColor(R.color.gray) : activity.getColor(R.color.appThemeColor));
                    activity.positionProgressFrame.setBackgroundResource(!emptySigned ? R.drawable.round_circle_gray_bsign : R.drawable.round_circle_gray_bsign_border);
                    ((ImageView) activity.findViewById(R.id.progressPositionImageView)).setBackgroundResource(!emptySigned ? R.drawable.circle_bg_bsign : R.drawable.circle_bg_bsign_gray);
                    ((ImageView) activity.findViewById(R.id.progressPositionImageView)).setImageResource(emptySigned ? R.drawable.position_grey : R.drawable.position);
                }
                // The send step is left as the layout defines it when the status is 2 or the send
                // flag is anything but 1. Only a status other than 2 combined with send flag 1
                // reaches the else branch.
                if (activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getContractStatus() == 2 || activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getSendFlag() != 1) {

                } else {

                    // Inside that branch the send step is highlighted only when at least one
                    // coordinate exists.
                    if (TextHelpers.getListFromCollection(activity.fileInfoResponse) != null && !activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().isEmpty()) {

                        activity.sendProgressFrame.setBackgroundResource( R.drawable.round_circle_gray_bsign);
                        ((ImageView) activity.findViewById(R.id.progressSendImageView)).setBackgroundResource( R.drawable.circle_bg_bsign);
                        ((ImageView) activity.findViewById(R.id.progressSendImageView)).setImageResource(R.drawable.send);
                        activity.sendProgressText.setTextColor(activity.getColor(R.color.appThemeColor));
                        // This turns the share icon on for any user, overriding the owner-only
                        // visibility set earlier.
                        activity.shareImageView.setVisibility(View.VISIBLE);
                        // The activity itself receives clicks on the send step and on the share
                        // icon.
                        activity.sendProgressFrame.setOnClickListener(activity);
                        activity.shareImageView.setOnClickListener(activity);
                    }

                }
                // Shown only for an owned contract with status 0.
                activity.durationArea.setVisibility(activity.isShareContract ? View.GONE : activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getContractStatus() == 0 ? View.VISIBLE : View.GONE);
                // A null or empty date becomes an empty string instead of going through
                // formatDate. Non-empty dates are formatted with the pattern dd-MM-yyyy before
                // being handed to the duration click listener.
                String start_date = activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate() != null && !activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate().equalsIgnoreCase("") ? activity.sessionManager.formatDate(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate(),"dd-MM-yyyy") : "";
                String end_date = activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate() != null && !activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate().equalsIgnoreCase("") ? activity.sessionManager.formatDate(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate(),"dd-MM-yyyy") : "";
                activity.durationArea.setOnClickListener(new ContractFileOpenClickListener(activity, start_date, end_date));


                // A null note leaves activity.note at its earlier value. Otherwise the note is
                // copied into a new String.
                if (activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getNote() != null) {
                    activity.note = TextHelpers.newBuilderWith("").append(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getNote()).toString();
                }


                // The original file's first URL is taken here. A non-empty converted URL below
                // overwrites it, so when both exist previewUrl ends up as the converted one.
                if (activity.fileInfoResponse.getData().getSecureDetails().getFiles().getOriginal() != null && activity.fileInfoResponse.getData().getSecureDetails().getFiles().getOriginal().getUrls() != null && !activity.fileInfoResponse.getData().getSecureDetails().getFiles().getOriginal().getUrls().get(0).equalsIgnoreCase("")) {
                    activity.previewUrl = activity.fileInfoResponse.getData().getSecureDetails().getFiles().getOriginal().getUrls().get(0);
                }

                if (activity.fileInfoResponse.getData().getSecureDetails().getFiles().getConverted() != null && activity.fileInfoResponse.getData().getSecureDetails().getFiles().getConverted().getUrls() != null && !activity.fileInfoResponse.getData().getSecureDetails().getFiles().getConverted().getUrls().isEmpty() && !activity.fileInfoResponse.getData().getSecureDetails().getFiles().getConverted().getUrls().get(0).equalsIgnoreCase("")) {
                    activity.previewUrl = activity.fileInfoResponse.getData().getSecureDetails().getFiles().getConverted().getUrls().get(0);
                }

                if (activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getReference() != null && !activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getReference().equalsIgnoreCase("")) {
                    activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getReference();
                }


                // Latitude and longitude are kept as strings, and the zero checks below compare
                // text, not numbers.
                activity.latitude = activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getLatitude();
                activity.longitude = activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getLongitude();

                // Any of "0", "0.0" or "" in either coordinate hides the location area. A value
                // such as "0.00" does not match and leaves the area as it is. Nothing here makes
                // the area visible again.
                if (activity.latitude.equalsIgnoreCase("0.0") || activity.latitude.equalsIgnoreCase("0") || activity.latitude.equalsIgnoreCase("") || activity.longitude.equalsIgnoreCase("0.0") || activity.longitude.equalsIgnoreCase("0") || activity.longitude.equalsIgnoreCase("")) {
                    activity.locationArea.setVisibility(View.GONE);
                }

                // When neither URL branch applied, previewUrl becomes an empty string rather than
                // staying null.
                if (activity.previewUrl == null) {
                    activity.previewUrl = "";
                }

                // The file name is shown only when getNameFromCollection returns non-null. The
                // text itself comes from the database record.
                if (TextHelpers.getNameFromCollection(activity.fileInfoResponse) != null) {
                    activity.fileNameTextView.setText(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getFileName());
                }

                if (activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCreatedAt() != null) {
                    activity.createdAtText = activity.sessionManager.formatDateWithTimezone(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCreatedAt());
                }

                // Reads the first attachment, so the response must carry at least one. Its size,
                // when present, is formatted into formattedFileSize.
                if (((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileInfoResponse, 0)).getFileSize() != null) {
                    activity.formattedFileSize = activity.sessionManager.formatFileSize(((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileInfoResponse, 0)).getFileSize());
                }

                // Set now and set again after the signed-attachment fallback, which may fill
                // formattedFileSize later.
                activity.sizeAndCreatedAtText.setText(activity.formattedFileSize + " |  " + activity.createdAtText);

                // The numeric status is turned into text and matched: 0 shows pending, 1 completed
                // and 2 declined. Any other value, for example 3, hides the label with INVISIBLE,
                // so its space stays in the layout.
                String status = TextHelpers.newBuilderWith("").append(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getContractStatus()).toString();
                if (status.equalsIgnoreCase("0")) {
                    activity.contractStatusText.setText(ApiClient.getStrings(activity.sessionManager).getPending());
                } else if (status.equalsIgnoreCase("1")) {
                    activity.contractStatusText.setText(ApiClient.getStrings(activity.sessionManager).getCompleted());
                } else if (status.equalsIgnoreCase("2")) {
                    activity.contractStatusText.setText(ApiClient.getStrings(activity.sessionManager).getDeclined());
                } else {
                    activity.contractStatusText.setVisibility(View.INVISIBLE);
                }


                // filePath keeps the first unsigned attachment's file even when signed attachments
                // exist.
                if (activity.fileInfoResponse.getData().getAttachments() != null && ((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileInfoResponse, 0)).getFile() != null)
                    activity.filePath = ((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileInfoResponse, 0)).getFile();

                // path is the file that gets downloaded below. It starts as the first unsigned
                // attachment and is replaced by the first signed attachment when that list is
                // non-empty.
                String path = ((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileInfoResponse, 0)).getFile();

                if (activity.fileInfoResponse.getData().getSignedAttachments() != null && activity.fileInfoResponse.getData().getSignedAttachments().size() > 0) {
                    path = ((SignedAttachment) TextHelpers.getMemberFromCollectionAt(activity.fileInfoResponse, 0)).getFile();
                    // The signed file's size is used only when formattedFileSize is non-null and
                    // still exactly empty, meaning the unsigned attachment gave no size.
                    if (activity.formattedFileSize != null && (((SignedAttachment) TextHelpers.getMemberFromCollectionAt(activity.fileInfoResponse, 0)).getFileSize()) != null && activity.formattedFileSize.equalsIgnoreCase(""))
                        activity.formattedFileSize = activity.sessionManager.formatFileSize(((SignedAttachment) TextHelpers.getMemberFromCollectionAt(activity.fileInfoResponse, 0)).getFileSize());
                }


                // Name editing is offered only when getOwnerIdFromCollection matches the current
                // user. INVISIBLE keeps the icon's space in the layout.
                activity.editNameImageView.setVisibility(TextHelpers.getOwnerIdFromCollection(activity.fileInfoResponse).equalsIgnoreCase(activity.currentUserId) ? View.VISIBLE : View.INVISIBLE);


                // The owner label first gets getName and is then overwritten by a non-empty
                // display name. With no owner, the label is hidden but keeps its space.
                if (activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner() != null) {
                    ((TextView) activity.findViewById(R.id.ownerNameText)).setText(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner().getName());

                    if (!activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner().getDisplayName().equalsIgnoreCase("")) {
                        ((TextView) activity.findViewById(R.id.ownerNameText)).setText(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner().getDisplayName());
                    }
                } else activity.findViewById(R.id.ownerNameText).setVisibility(View.INVISIBLE);


                // The profile picture falls back to "profilePicture" only while "thumbprofilePicture" is empty
                AppUtils sessionManager = activity.sessionManager;
                Objects.requireNonNull(sessionManager);
                String thumbPhoto;
                try {
                    // Any JSONException while reading a key is logged and treated as no picture,
                    // the same as a null profile or a null value.
                    if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("thumbprofilePicture") != null) {
                        thumbPhoto = sessionManager.getUserProfile().getString("thumbprofilePicture");
                    } else {
                        thumbPhoto = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    thumbPhoto = "";
                }
                String profilePhoto;
                if (thumbPhoto.equalsIgnoreCase("")) {
                    try {
                        if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("profilePicture") != null) {
                            profilePhoto = sessionManager.getUserProfile().getString("profilePicture");
                        } else {
                            profilePhoto = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        profilePhoto = "";
                    }
                } else {
                    profilePhoto = thumbPhoto;
                }

                // The same thumbnail-then-full lookup is repeated here and once more before
                // loading. Each time it reads the profile currently held by sessionManager.
                if (profilePhoto != null) {
                    sessionManager = activity.sessionManager;
                    Objects.requireNonNull(sessionManager);
                    String checkThumbPhoto;
                    try {
                        if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("thumbprofilePicture") != null) {
                            checkThumbPhoto = sessionManager.getUserProfile().getString("thumbprofilePicture");
                        } else {
                            checkThumbPhoto = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkThumbPhoto = "";
                    }
                    String checkPhoto;
                    if (checkThumbPhoto.equalsIgnoreCase("")) {
                        try {
                            if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("profilePicture") != null) {
                                checkPhoto = sessionManager.getUserProfile().getString("profilePicture");
                            } else {
                                checkPhoto = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            checkPhoto = "";
                        }
                    } else {
                        checkPhoto = checkThumbPhoto;
                    }

                    // A non-empty picture URL is loaded with Glide into the owner avatar, with
                    // banji_icon as the error drawable. An empty one puts the ic_user resource in
                    // place directly.
                    if (!checkPhoto.equalsIgnoreCase("")) {
                        RequestManager requestManager = Glide.with(activity);
                        sessionManager = activity.sessionManager;
                        Objects.requireNonNull(sessionManager);
                        String loadThumbPhoto;
                        try {
                            if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("thumbprofilePicture") != null) {
                                loadThumbPhoto = sessionManager.getUserProfile().getString("thumbprofilePicture");
                            } else {
                                loadThumbPhoto = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadThumbPhoto = "";
                        }
                        String loadPhoto;
                        if (loadThumbPhoto.equalsIgnoreCase("")) {
                            try {
                                if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("profilePicture") != null) {
                                    loadPhoto = sessionManager.getUserProfile().getString("profilePicture");
                                } else {
                                    loadPhoto = "";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadPhoto = "";
                            }
                        } else {
                            loadPhoto = loadThumbPhoto;
                        }
                        ((RequestBuilder) requestManager.load(loadPhoto).error(R.drawable.banji_icon)).into(activity.ownerCircleImageView);
                    } else {
                        activity.ownerCircleImageView.setImageResource(R.drawable.ic_user);
                    }
                } else {
                    activity.ownerCircleImageView.setImageResource(R.drawable.ic_user);
                }


                // Starts decrypting and downloading path, which is the first signed attachment's
                // file when one exists.
                activity.decryptAndDownloadFile(path, false);

                // Uses the same " |  " separator as the first write. createdAtText is unchanged
                // between the two writes.
                TextHelpers.appendAndSetText(new StringBuilder().append(activity.formattedFileSize).append(" |  "), activity.createdAtText, activity.sizeAndCreatedAtText);

                if (TextHelpers.getListFromCollection(activity.fileInfoResponse) != null) {
                    // signerList is replaced with a new list on every response, so entries from an
                    // earlier load do not carry over.
                    activity.signerList = new ArrayList<>();

                    // Only coordinates whose user record id matches the current user, ignoring
                    // case, are kept. Example: three coordinates with one belonging to the current
                    // user give a list of one map.
                    for (int a = 0; a < activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().size(); a++) {
                        if (activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().get(a).getUserDetail().getRecordId().equalsIgnoreCase(activity.currentUserId)) {
                            // Every value is stored as a string. Each map holds the keys
                            // signedstatus, pagenumber, sign_x and sign_y.
                            String signed = TextHelpers.newBuilderWith("").append(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().get(a).getSignedStatus()).toString();
                            String page = TextHelpers.newBuilderWith("").append(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().get(a).getPageNumber()).toString();
                            String signX = TextHelpers.newBuilderWith("").append(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().get(a).getX()).toString();
                            String signY = TextHelpers.newBuilderWith("").append(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().get(a).getY()).toString();
                            HashMap<String,String> map = TextHelpers.stringMapOfTwo("signedstatus",signed,"pagenumber",page);
                            map.put("sign_x",signX);
                            map.put("sign_y",signY);
                            activity.signerList.add(map);
                        }
                    }
                }


                activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getShareLink();
                String fileStatus = TextHelpers.newBuilderWith("").append(activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getContractStatus()).toString();
                // Runs last, after every field above has been filled. The status is passed as
                // text, such as "1".
                activity.setupActionsForStatus(fileStatus);
            }else {
                // A successful reply with a null body resets the PDF view and shows the generic
                // error dialog.
                activity.refreshPdfView();
                activity.showErrorDialog();
            }
        } else {
            activity.refreshPdfView();
            // The server's error body is read as a string and parsed into the alert message. If
            // reading it throws IOException, the error is only logged and no alert appears.
            try {
                activity.showAlertDialog("", "" + activity.sessionManager.parseErrorMessage(response.errorBody().string()), false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ContractResponse> call, Throwable t) {
        // A transport or conversion failure resets the PDF view, calls triggerFeedback with null
        // and shows the generic error dialog, without looking at the Throwable.
        activity.refreshPdfView();
        activity.sessionManager.triggerFeedback(null);
        activity.showErrorDialog();
    }
}
