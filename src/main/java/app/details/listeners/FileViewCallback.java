/*
 * Handles the Retrofit result of loading a contract file's details for ViewFilesDetailsActivity,
 * writing what it derives straight into the activity's public fields and views. A successful body
 * with data picks the file to download, preferring the first signed attachment, and starts
 * downloadFile. It then derives name, type, size, hash, flags and owner details, and sets
 * visibility from the archived, shared-with-me and public-profile states. A non-2xx response shows
 * the parsed server error. A transport failure shows a dialog whose OK button finishes the
 * activity.
 */
package app.details.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.model.AttachmentRef;
import app.contract.model.ContractResponse;
import app.contract.model.FormField;
import app.contract.model.SignedAttachment;
import app.files.listeners.AdditionalFieldsAdapter;
import app.helpers.TextHelpers;
import app.network.ApiClient;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class FileViewCallback implements Callback<ContractResponse> {
    /**
     * Shared with the activity: fileName, fileType, formattedFileSize and the flags are both read
     * and overwritten here, so values the activity set earlier can survive or be replaced.
     */
    public final ViewFilesDetailsActivity activity;

    public FileViewCallback(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ContractResponse> call, Response<ContractResponse> response) {
        // Hidden before any branching, so the spinner goes away on every outcome, including the
        // early returns.
        activity.mProgressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            activity.fileResponse = response.body();
            if (activity.fileResponse != null) {
                // A body without data gets the generic "something went wrong" dialog and an early
                // return, so none of the fields below are filled.
                if (activity.fileResponse.getData() == null) {
                    activity.showMessageDialog("", new StringBuilder().append("").append(ApiClient.getStrings(activity.fileActionHelper).getSomethingWentWrongHint()).toString(), true);
                    return;
                }
                activity.mProgressBar.setVisibility(View.GONE);
                activity.bottomControls.setVisibility(View.VISIBLE);
                activity.actionArea.setVisibility(View.VISIBLE);

                // The default URL comes from the first attachment item; the block below replaces
                // it when at least one signed attachment exists.
                String downloadUrl = ((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFile();

                // Signed copies take precedence: the first signed file is downloaded instead and
                // uploadType becomes "signature". Its size fills formattedFileSize only when that
                // field is non-null and equal to "", so a null or already filled size is left
                // alone here.
                if (activity.fileResponse.getData().getSignedAttachments() != null && activity.fileResponse.getData().getSignedAttachments().size() > 0) {
                    downloadUrl = ((SignedAttachment) TextHelpers.getMemberFromCollectionAt(activity.fileResponse, 0)).getFile();
                    activity.uploadType = "signature";
                    if (activity.formattedFileSize != null && ((SignedAttachment) TextHelpers.getMemberFromCollectionAt(activity.fileResponse, 0)).getFileSize() != null) {
                        if (activity.formattedFileSize.equalsIgnoreCase("")) {
                            activity.formattedFileSize = activity.fileActionHelper.formatFileSize(((SignedAttachment) TextHelpers.getMemberFromCollectionAt(activity.fileResponse, 0)).getFileSize());
                        }
                    }
                }
                // The download starts before fileName and fileType are derived below, so it uses
                // the URL chosen above rather than anything computed later in this method.
                activity.downloadFile(downloadUrl, false);
                // Archived files lose the favourite, share, menu and verify controls; the status
                // check further down decides the favourite button's visibility again.
                if (activity.isArchived) {
                    activity.addFavourites.setVisibility(View.GONE);
                    activity.shareArea.setVisibility(View.GONE);
                    activity.menuArea.setVisibility(View.GONE);
                    activity.verifyImageView.setVisibility(View.GONE);
                }
                // A missing IS_FROM_ARCHIVED extra counts as false, which shows the info icon.
                activity.fileViewInfoImg.setVisibility(activity.extras.getBoolean("IS_FROM_ARCHIVED", false) ? View.GONE : View.VISIBLE);
                // A null fileName takes the response name, but only when the database file name is
                // not empty.
                if (activity.fileName == null && TextHelpers.getNameFromCollection(activity.fileResponse) != null) {
                    if (!activity.fileResponse.getData().getSecureDetails().getDatabase().getFileName().equalsIgnoreCase("")) {
                        activity.fileName = TextHelpers.getNameFromCollection(activity.fileResponse);
                    }
                }
                // This condition passes only when fileName is non-null and empty and the response
                // name exists. For example, fileName "" with database name "Lease" becomes
                // "Lease".
                if (!(activity.fileName == null || !activity.fileName.equalsIgnoreCase("") || TextHelpers.getNameFromCollection(activity.fileResponse) == null)) {
                    if (!activity.fileResponse.getData().getSecureDetails().getDatabase().getFileName().equalsIgnoreCase("")) {
                        activity.fileName = TextHelpers.getNameFromCollection(activity.fileResponse);
                    }
                }

                // fileType comes from the first attachment's file name, with every "." removed, so
                // an extension of ".pdf" becomes "pdf". It is left unchanged when attachments are
                // null or that name is empty.
                if (!(activity.fileResponse.getData().getAttachments() == null || ((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFileName().equalsIgnoreCase(""))) {
                    activity.fileType = activity.fileActionHelper.getFileExtension(((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFileName()).replace(".", "");
                }

                // Whenever a non-empty database name exists, it replaces fileName regardless of
                // the steps above. The name gets "." plus fileType appended when getFileExtension
                // returns null or exactly "."; for example "Lease" with fileType "pdf" becomes
                // "Lease.pdf". This relies on fileType having been set first.
                if (!(TextHelpers.getNameFromCollection(activity.fileResponse) == null || activity.fileResponse.getData().getSecureDetails().getDatabase().getFileName().equalsIgnoreCase(""))) {
                    activity.fileName = TextHelpers.getNameFromCollection(activity.fileResponse);
                    if (activity.fileActionHelper.getFileExtension(activity.fileName) == null) {
                        activity.fileName = activity.fileName + "." + activity.fileType;
                    } else if (activity.fileActionHelper.getFileExtension(activity.fileName) != null && activity.fileActionHelper.getFileExtension(activity.fileName).equalsIgnoreCase(".")) {
                        activity.fileName = activity.fileName + "." + activity.fileType;
                    }
                }

                // defaultAmount takes the latitude string and defaultRate the longitude string.
                // Either one equal to "0", "0.0" or "" is enough to hide the row; text such as
                // "0.00" does not match and leaves the row visible.
                activity.defaultAmount = activity.fileResponse.getData().getSecureDetails().getDatabase().getLatitude();
                activity.defaultRate = activity.fileResponse.getData().getSecureDetails().getDatabase().getLongitude();
                // No coordinates: hide the location row
                if (activity.defaultAmount.equalsIgnoreCase("0.0") || activity.defaultAmount.equalsIgnoreCase("0") || activity.defaultAmount.equalsIgnoreCase("")
                        || activity.defaultRate.equalsIgnoreCase("0.0") || activity.defaultRate.equalsIgnoreCase("0") || activity.defaultRate.equalsIgnoreCase("")) {
                    activity.locationArea.setVisibility(View.GONE);
                }

                // The main attachment's size overwrites any size taken from the signed attachment
                // above. fileSizeBytes keeps the raw value as a long.
                if (((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFileSize() != null) {
                    activity.formattedFileSize = activity.fileActionHelper.formatFileSize(((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFileSize());
                }

                if (((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFileSize() != null) {
                    activity.fileSizeBytes = ((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFileSize().longValue();
                }
                // Contract status 1 hides the favourite button and any other status shows it; this
                // overrides the archived hiding above. The public-profile block further down can
                // still hide it.
                if (activity.fileResponse.getData().getSecureDetails().getDatabase().getContractStatus() == 1) {
                    activity.addFavourites.setVisibility(View.GONE);
                } else {
                    activity.addFavourites.setVisibility(View.VISIBLE);
                }
                // The privacy icon appears only when the owner id matches the profile's "_id"
                // (ignoring case) and status is 0. A "private" privacy value shows
                // ic_outline_public; anything else shows ic_outline_public_off. A missing profile
                // or "_id" leaves userId as "", so the match fails unless the owner id is also
                // empty.
                if (TextHelpers.getOwnerIdFromCollection(activity.fileResponse) != null) {
                    String ownerId = TextHelpers.getOwnerIdFromCollection(activity.fileResponse);
                    String userId;
                    try {
                        if (activity.fileActionHelper.getUserProfile() != null) {
                            userId = activity.fileActionHelper.getUserProfile().getString("_id");
                        } else {
                            userId = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        userId = "";
                    }
                    if (ownerId.equalsIgnoreCase(userId) && activity.fileResponse.getData().getSecureDetails().getDatabase().getContractStatus() == 0) {
                        activity.filePrivacyImg.setVisibility(View.VISIBLE);
                        activity.filePrivacyImg.setImageResource(activity.fileResponse.getData().getSecureDetails().getDatabase().getPrivacy().equalsIgnoreCase("private") ? R.drawable.ic_outline_public : R.drawable.ic_outline_public_off);
                        // Even for the owner, the icon stays hidden in the signature and archived
                        // flows.
                        if (activity.isFromSignature || activity.isArchived) {
                            activity.filePrivacyImg.setVisibility(View.GONE);
                        }
                    } else {
                        activity.filePrivacyImg.setVisibility(View.GONE);
                    }
                } else {
                    activity.filePrivacyImg.setVisibility(View.GONE);
                }
                // The favourite value is turned into a string, so only an isFavourite of 1 gives
                // "1" and the filled star; every other value gives the outline star.
                activity.favouriteFlag = "" + activity.fileResponse.getData().getSecureDetails().getDatabase().getIsFavourite();
                activity.addFavourites.setImageResource(activity.favouriteFlag.equalsIgnoreCase("1") ? R.drawable.ic_star_black : R.drawable.ic_star_border);
                if (TextHelpers.getNameFromCollection(activity.fileResponse) != null) {
                    activity.fileNameText.setText(activity.fileResponse.getData().getSecureDetails().getDatabase().getFileName());
                    activity.fileNameTextView.setText(activity.fileResponse.getData().getSecureDetails().getDatabase().getFileName());
                }
                // dateDisplay is "" when createdAt is null. The size is recomputed the same way as
                // above, and the label reads size, " |  ", then date, for example "2 MB |  " when
                // no date exists.
                String dateDisplay = activity.fileResponse.getData().getSecureDetails().getDatabase().getCreatedAt() != null ? activity.fileActionHelper.formatDateWithTimezone(activity.fileResponse.getData().getSecureDetails().getDatabase().getCreatedAt()) : "";
                if (((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFileSize() != null) {
                    activity.formattedFileSize = activity.fileActionHelper.formatFileSize(((AttachmentRef) TextHelpers.getItemFromCollectionAt(activity.fileResponse, 0)).getFileSize());
                }
                ((TextView) activity.findViewById(R.id.sizeAndCreatedAtText)).setText(activity.formattedFileSize + " |  " + dateDisplay);
                // Both flags are written only when downloadable and shareable are both non-null;
                // otherwise downloadFlag and shareFlag keep their previous values, which may be
                // null.
                if (!(activity.fileResponse.getData().getSecureDetails().getDatabase().getDownloadable() == null || activity.fileResponse.getData().getSecureDetails().getDatabase().getShareable() == null)) {
                    activity.downloadFlag = TextHelpers.newBuilderWith("").append(activity.fileResponse.getData().getSecureDetails().getDatabase().getDownloadable()).toString();
                    activity.shareFlag = TextHelpers.newBuilderWith("").append(activity.fileResponse.getData().getSecureDetails().getDatabase().getShareable()).toString();
                }
                // The first attachment hash is used unless it is empty. A signed hash whose first
                // entry is non-empty then replaces it, so a signed file's hash wins.
                if (!(activity.fileResponse.getData().getSecureDetails().getBlockchain().getHash() == null || activity.fileResponse.getData().getSecureDetails().getBlockchain().getHash().getAttachments() == null || activity.fileResponse.getData().getSecureDetails().getBlockchain().getHash().getAttachments().get(0).equalsIgnoreCase(""))) {
                    activity.fileHash = activity.fileResponse.getData().getSecureDetails().getBlockchain().getHash().getAttachments().get(0);
                }
                if (!(activity.fileResponse.getData().getSecureDetails().getBlockchain().getSignedHash() == null || activity.fileResponse.getData().getSecureDetails().getBlockchain().getSignedHash().getAttachments().get(0).equalsIgnoreCase(""))) {
                    activity.fileHash = activity.fileResponse.getData().getSecureDetails().getBlockchain().getSignedHash().getAttachments().get(0);
                }
                if (!(activity.fileResponse.getData().getSecureDetails().getDatabase().getDescription() == null || activity.fileResponse.getData().getSecureDetails().getDatabase().getDescription().equalsIgnoreCase(""))) {
                    activity.emptyText = activity.fileResponse.getData().getSecureDetails().getDatabase().getDescription();
                }
                // After this step fileHash is never null within this method; an absent hash
                // becomes "".
                if (activity.fileHash == null) {
                    activity.fileHash = "";
                }

                // The three containers are passed to hideViewThenRun with a zero value and the
                // fadein animation resource.
                activity.fileActionHelper.hideViewThenRun(activity.bottomControls, 0, R.anim.fadein);
                activity.fileActionHelper.hideViewThenRun(activity.actionArea, 0, R.anim.fadein);
                activity.fileActionHelper.hideViewThenRun(activity.mNestedScrollView, 0, R.anim.fadein);
                // The extra must equal "true" (ignoring case). This only ever sets isShareWithMe
                // to true; a value already true from elsewhere is never cleared here.
                if (activity.extras.getString("OPEN_SHAREDWITHME_FILE") != null) {
                    if (activity.extras.getString("OPEN_SHAREDWITHME_FILE").equalsIgnoreCase("true")) {
                        activity.isShareWithMe = true;
                    }
                }
                // For shared files the download and share controls follow their flags, "1" meaning
                // visible. A null flag leaves its view as it was, while the menu and share icon
                // are hidden. Files that are not shared keep the menu visible.
                if (activity.isShareWithMe) {
                    if (activity.downloadFlag != null) {
                        activity.findViewById(R.id.downlaodImageView).setVisibility(activity.downloadFlag.equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                    }
                    if (activity.shareFlag != null) {
                        activity.shareArea.setVisibility(activity.shareFlag.equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                    }
                    activity.menuArea.setVisibility(View.GONE);
                    activity.findViewById(R.id.shareImageView).setVisibility(View.GONE);
                } else {
                    activity.menuArea.setVisibility(View.VISIBLE);
                }
                // Only the owner whose id matches currentUserId, ignoring case, sees the edit-name
                // icon. INVISIBLE keeps its layout space, unlike GONE.
                if (TextHelpers.getOwnerIdFromCollection(activity.fileResponse) != null) {
                    activity.findViewById(R.id.editNameImageView).setVisibility(TextHelpers.getOwnerIdFromCollection(activity.fileResponse).equalsIgnoreCase(activity.currentUserId) ? View.VISIBLE : View.INVISIBLE);
                }
                // A non-empty display name replaces the plain name just set; with no owner, the
                // label is kept in layout but not shown.
                if (activity.fileResponse.getData().getSecureDetails().getDatabase().getOwner() != null) {
                    ((TextView) activity.findViewById(R.id.ownerNameText)).setText(activity.fileResponse.getData().getSecureDetails().getDatabase().getOwner().getName());
                    if (!activity.fileResponse.getData().getSecureDetails().getDatabase().getOwner().getDisplayName().equalsIgnoreCase("")) {
                        ((TextView) activity.findViewById(R.id.ownerNameText)).setText(activity.fileResponse.getData().getSecureDetails().getDatabase().getOwner().getDisplayName());
                    }
                } else {
                    activity.findViewById(R.id.ownerNameText).setVisibility(View.INVISIBLE);
                }
                // The avatar uses the profile returned by getUserProfile. JSONObject.getString
                // throws JSONException for a missing key, which is caught and treated as "".
                String thumbProfilePic;
                try {
                    if (activity.fileActionHelper.getUserProfile() != null && activity.fileActionHelper.getUserProfile().getString("thumbprofilePicture") != null) {
                        thumbProfilePic = activity.fileActionHelper.getUserProfile().getString("thumbprofilePicture");
                    } else {
                        thumbProfilePic = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    thumbProfilePic = "";
                }
                // profilePic holds profilePicture only when the thumbnail is empty; when a
                // thumbnail exists it is "". The value is never null, so the outer branch always
                // runs.
                String profilePic;
                if (thumbProfilePic.equalsIgnoreCase("")) {
                    try {
                        if (activity.fileActionHelper.getUserProfile() != null && activity.fileActionHelper.getUserProfile().getString("profilePicture") != null) {
                            profilePic = activity.fileActionHelper.getUserProfile().getString("profilePicture");
                        } else {
                            profilePic = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        profilePic = "";
                    }
                } else {
                    profilePic = "";
                }
                if (profilePic != null) {
                    // The same two lookups are repeated here and again inside the load branch, so
                    // profilePic2 and profilePic3 end up equal to profilePic.
                    String thumbProfilePic2;
                    try {
                        if (activity.fileActionHelper.getUserProfile() != null && activity.fileActionHelper.getUserProfile().getString("thumbprofilePicture") != null) {
                            thumbProfilePic2 = activity.fileActionHelper.getUserProfile().getString("thumbprofilePicture");
                        } else {
                            thumbProfilePic2 = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        thumbProfilePic2 = "";
                    }
                    String profilePic2;
                    if (thumbProfilePic2.equalsIgnoreCase("")) {
                        try {
                            if (activity.fileActionHelper.getUserProfile() != null && activity.fileActionHelper.getUserProfile().getString("profilePicture") != null) {
                                profilePic2 = activity.fileActionHelper.getUserProfile().getString("profilePicture");
                            } else {
                                profilePic2 = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            profilePic2 = "";
                        }
                    } else {
                        profilePic2 = "";
                    }
                    // Tracing the outcomes: a thumbnail "t.jpg" gives profilePic2 "", so ic_user
                    // is shown. An empty thumbnail with profilePicture "p.jpg" makes Glide load
                    // "p.jpg".
                    if (!profilePic2.equalsIgnoreCase("")) {
                        RequestManager with = Glide.with(activity);
                        String thumbProfilePic3;
                        try {
                            if (activity.fileActionHelper.getUserProfile() != null && activity.fileActionHelper.getUserProfile().getString("thumbprofilePicture") != null) {
                                thumbProfilePic3 = activity.fileActionHelper.getUserProfile().getString("thumbprofilePicture");
                            } else {
                                thumbProfilePic3 = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            thumbProfilePic3 = "";
                        }
                        String profilePic3;
                        if (thumbProfilePic3.equalsIgnoreCase("")) {
                            try {
                                if (activity.fileActionHelper.getUserProfile() != null && activity.fileActionHelper.getUserProfile().getString("profilePicture") != null) {
                                    profilePic3 = activity.fileActionHelper.getUserProfile().getString("profilePicture");
                                } else {
                                    profilePic3 = "";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                profilePic3 = "";
                            }
                        } else {
                            profilePic3 = "";
                        }
                        ((RequestBuilder) with.load(profilePic3).error(R.drawable.banji_icon)).into(activity.ownerCircleImageView);
                    } else {
                        activity.ownerCircleImageView.setImageResource(R.drawable.ic_user);
                    }
                } else {
                    activity.ownerCircleImageView.setImageResource(R.drawable.ic_user);
                }
                // Runs after all visibility decisions above, so a public-profile file always ends
                // with the edit, share, menu, privacy, version, favourite and info controls
                // hidden, whatever the earlier checks chose.
                if (activity.isPublicProfileFile) {
                    activity.fileViewInfoImg.setVisibility(View.GONE);
                    activity.findViewById(R.id.editNameImageView).setVisibility(View.INVISIBLE);
                    activity.shareArea.setVisibility(View.GONE);
                    activity.menuArea.setVisibility(View.GONE);
                    activity.filePrivacyImg.setVisibility(View.GONE);
                    activity.findViewById(R.id.versionImg).setVisibility(View.GONE);
                    activity.addFavourites.setVisibility(View.GONE);
                    activity.findViewById(R.id.shareImageView).setVisibility(View.GONE);
                }
                // Null name, type or value is treated as "". An entry is kept only when all three
                // are non-empty, and the type only filters: the copied FormField carries name and
                // value. For example, three entries where one lacks a value give two rows.
                if (activity.fileResponse.getData() != null && activity.fileResponse.getData().getSecureDetails().getDatabase().getAdditionalInfo() != null) {
                    ArrayList<FormField> fields = new ArrayList<>();
                    int fieldCount = 0;
                    for (int index = 0; index < activity.fileResponse.getData().getSecureDetails().getDatabase().getAdditionalInfo().size(); index++) {
                        String fieldName = activity.fileResponse.getData().getSecureDetails().getDatabase().getAdditionalInfo().get(index).getFieldName() == null ? "" : activity.fileResponse.getData().getSecureDetails().getDatabase().getAdditionalInfo().get(index).getFieldName();
                        String fieldType = activity.fileResponse.getData().getSecureDetails().getDatabase().getAdditionalInfo().get(index).getFieldType() == null ? "" : activity.fileResponse.getData().getSecureDetails().getDatabase().getAdditionalInfo().get(index).getFieldType();
                        String value = activity.fileResponse.getData().getSecureDetails().getDatabase().getAdditionalInfo().get(index).getValue() == null ? "" : activity.fileResponse.getData().getSecureDetails().getDatabase().getAdditionalInfo().get(index).getValue();
                        if (!fieldName.equalsIgnoreCase("") && !fieldType.equalsIgnoreCase("") && !value.equalsIgnoreCase("")) {
                            fieldCount++;
                            FormField formField = new FormField();
                            formField.setFieldName(fieldName);
                            formField.setValue(value);
                            fields.add(formField);
                        }
                    }
                    // fieldCount always equals fields.size(). With no usable field, tabsView and
                    // the list are left in their previous state.
                    if (fieldCount > 0) {
                        activity.findViewById(R.id.tabsView).setVisibility(View.VISIBLE);
                        ((RecyclerView) activity.findViewById(R.id.mAdditionalInfoRecyclerView)).setAdapter(new AdditionalFieldsAdapter(fields, fieldCount));
                        ((RecyclerView) activity.findViewById(R.id.mAdditionalInfoRecyclerView)).setHasFixedSize(true);
                        ((RecyclerView) activity.findViewById(R.id.mAdditionalInfoRecyclerView)).setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    }
                }
            } else {
                // A successful response with a null body gets the same generic message as one with
                // no data.
                activity.showMessageDialog("", new StringBuilder().append("").append(ApiClient.getStrings(activity.fileActionHelper).getSomethingWentWrongHint()).toString(), true);
            }
        } else {
            // For non-2xx responses the error body text is handed to parseErrorMessage, and its
            // result is shown after "" + conversion. An IOException while reading the body falls
            // back to the generic message.
            activity.hideProgress();
            activity.findViewById(R.id.versionImg).setVisibility(View.GONE);
            try {
                activity.showMessageDialog("", "" + activity.fileActionHelper.parseErrorMessage(response.errorBody().string()), true);
            } catch (IOException e) {
                e.printStackTrace();
                activity.showMessageDialog("", new StringBuilder().append("").append(ApiClient.getStrings(activity.fileActionHelper).getSomethingWentWrongHint()).toString(), true);
            }
        }
    }

    @Override
    public void onFailure(Call<ContractResponse> call, Throwable throwable) {
        // Called for transport or conversion errors; the spinner, version icon and progress are
        // all cleared before the dialog appears.
        activity.mProgressBar.setVisibility(View.GONE);
        activity.findViewById(R.id.versionImg).setVisibility(View.GONE);
        activity.hideProgress();
        try {
            // The dialog cannot be cancelled, so the only way out is OK, which runs
            // FinishActivityListener. Any exception thrown while building or showing it is printed
            // and swallowed, so triggerFeedback still runs.
            new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setTitle("")
                    .setMessage(ApiClient.getStrings(activity.fileActionHelper).getSomethingWentWrongHint()).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(activity.fileActionHelper).getOk(), new FinishActivityListener(activity)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.fileActionHelper.triggerFeedback(null);
    }
}
