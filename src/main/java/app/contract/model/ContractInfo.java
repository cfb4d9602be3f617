/*
 * Contract record found under secureDetails.database and filled by Gson. It holds dates, location,
 * ownership, status flags, signature positions, form fields and date-change approvals. Dates stay
 * as raw strings, so no date parsing happens here. Numeric flags come in two shapes: boxed Long
 * fields stay null when their key is absent, while int fields fall back to 0, so a caller unboxing
 * a Long getter has to check for null first. Four setters let callers overwrite the description,
 * file type, privacy and file name after parsing.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractInfo {

    /**
     * A non-whole JSON number here, as in every Long and int field of this class, makes Gson throw
     * and abandons the whole parse.
     */
    @SerializedName("contractstatus")
    private Long contractStatus;

    /**
     * Latitude is kept as text and pairs with the longitude read from the "long" key.
     */
    @SerializedName("lat")
    private String latitude;

    @SerializedName("description")
    private String description;

    /**
     * Elements are untyped, so Gson turns each one into a map, list, String, Double or Boolean.
     */
    @SerializedName("viewFileInfo")
    private List<Object> viewFileInfo;

    /**
     * Both temporary dates are strings as sent, and nothing here checks their format or their
     * order.
     */
    @SerializedName("tmpStartDate")
    private String tmpStartDate;

    @SerializedName("tmpEndDate")
    private String tmpEndDate;

    @SerializedName("dateChangeReason")
    private String dateChangeReason;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("additionalInfo")
    private List<FormField> additionalInfo;

    @SerializedName("coordinates")
    private List<SignaturePosition> coordinates;

    /**
     * The JSON key is the Java keyword long, which cannot be a field name, so the annotation maps
     * it onto longitude.
     */
    @SerializedName("long")
    private String longitude;

    @SerializedName("durationChangedDate")
    private String durationChangedDate;

    /**
     * The key name is singular but the field is a list, with each element being one approval
     * record.
     */
    @SerializedName("dateChangeApproved")
    private List<DateChangeApproval> dateChangeApprovals;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("uploadedby")
    private String uploadedBy;

    @SerializedName("ownerid")
    private String ownerId;

    /**
     * Nested owner object; the ownerid key above carries an id separately, and the two are read
     * independently, so nothing here keeps them in agreement.
     */
    @SerializedName("ownerInfo")
    private UserInfo owner;

    @SerializedName("issigndoc")
    private Long isSignDoc;

    @SerializedName("shareable")
    private Long shareable;

    @SerializedName("encryptedBuffer")
    private String encryptedBuffer;

    @SerializedName("downloadable")
    private Long downloadable;

    /**
     * Bound to the exact key attachmentehash; Gson matches keys exactly, so any other spelling
     * leaves this null.
     */
    @SerializedName("attachmentehash")
    private List<String> attachmentHashes;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("editable")
    private Long editable;

    @SerializedName("isFavourite")
    private Long isFavourite;

    /**
     * A count held as a String; Gson also accepts a JSON number here and stores its text.
     */
    @SerializedName("allFilesCount")
    private String allFilesCount;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("fileName")
    private String fileName;

    /**
     * An explicit 0 and a missing key look the same in this field.
     */
    @SerializedName("isVersion")
    private int isVersion;

    @SerializedName("isDateUpdated")
    private int isDateUpdated;

    /**
     * The key shaveAndShareButton is read into shareButtonVisible, and the getter takes the
     * field's name, not the key's.
     */
    @SerializedName("shaveAndShareButton")
    private int shareButtonVisible;

    @SerializedName("versionCount")
    private int versionCount;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("privacy")
    private String privacy;

    @SerializedName("note")
    private String note;

    @SerializedName("reference")
    private String reference;

    @SerializedName("shareLink")
    private String shareLink;

    @SerializedName("sendFlag")
    private int sendFlag;

    @SerializedName("confirmRequired")
    private int confirmRequired;

    /**
     * Above zero when the file type is appended to the file name.
     */
    @SerializedName("appendExtension")
    private int appendExtension;

    @SerializedName("signedCount")
    private Long signedCount;

    // Getters
    public String getTmpStartDate() { return tmpStartDate; }
    public int getVersionCount() { return versionCount;}

    /**
     * Returns the parsed list itself, so changes made through it or through the SignaturePosition
     * setters alter this record.
     */
    public List<SignaturePosition> getCoordinates() { return coordinates; }
    public String getOwnerId() { return ownerId; }

    /**
     * Mutates the parsed record in place; every holder of this instance sees the new text.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public List<FormField> getAdditionalInfo() { return additionalInfo; }
    public String getAllFilesCount() { return allFilesCount; }
    public String getCategoryId() { return categoryId; }
    public Long getContractStatus() { return contractStatus; }
    public String getCreatedAt() { return createdAt; }
    public List<DateChangeApproval> getDateChangeApprovals() { return dateChangeApprovals; }
    public String getDateChangeReason() { return dateChangeReason; }
    public String getDescription() { return description; }
    public Long getDownloadable() { return downloadable; }
    public String getDurationChangedDate() { return durationChangedDate; }
    public Long getEditable() { return editable; }
    public String getEncryptedBuffer() { return encryptedBuffer; }
    /**
     * Reads endDate, which is declared further down; field order matters to neither Java nor Gson.
     */
    public String getEndDate() { return endDate; }
    public String getFileName() { return fileName; }
    public String getFileType() { return fileType; }
    public int getIsDateUpdated() { return isDateUpdated; }
    public Long getIsFavourite() { return isFavourite; }
    public int getIsVersion() { return isVersion; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public UserInfo getOwner() { return owner; }
    /**
     * Returns the same ownerid value as getOwnerId.
     */
    public String getOwnerId2() { return ownerId; }
    public Long getShareable() { return shareable; }
    public int getShareButtonVisible() { return shareButtonVisible; }
    public String getStartDate() {return startDate;}

    @SerializedName("endDate")
    private String endDate;

    public String getTmpEndDate() { return tmpEndDate; }
    public String getUpdatedAt() { return updatedAt; }
    public String getPrivacy() { return privacy; }
    public void setPrivacy(String privacy) { this.privacy = privacy; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getNote() { return note; }
    public String getReference() { return reference; }
    public String getShareLink() { return shareLink; }
    public int getSendFlag() { return sendFlag; }
    public int getConfirmRequired() { return confirmRequired; }
    public int getAppendExtension() { return appendExtension; }
    public Long getSignedCount() { return signedCount; }
}
