package api.model.signature;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Signature-model twin of SignedDocument with the same keys. The differences: "file" binds to
 * FileAttachment, whose size is a Long; "userDetails" stays as raw Gson values; and "_id" goes to
 * documentId. Java's implicit constructor runs the null initializers.
 */
public class SignDocumentDetails {

    @SerializedName("categoryId")
    private String categoryId;
    /**
     * Coordinates stay as text; nothing here parses them.
     */
    @SerializedName("lat")
    private String lat;
    /**
     * Dates stay as the server's text; nothing here parses or compares them.
     */
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * The int flags and counts read as 0 when their key is missing, so a missing key and a sent 0
     * look the same.
     */
    @SerializedName("issigndoc")
    private int isSignDoc;
    @SerializedName("contractstatus")
    private int contractStatus;
    @SerializedName("isDeleted")
    private int isDeleted;
    @SerializedName("isFavourite")
    private int isFavourite;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("description")
    private String description;
    /**
     * Upper-case key, unlike "fileSize" in each attachment. Held as a long, so a value above
     * 2147483647 parses.
     */
    @SerializedName("FileSize")
    private long fileSize;
    @SerializedName("ownerid")
    private String ownerId;
    @SerializedName("usercount")
    private int userCount;
    @SerializedName("type")
    private String type;
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * long is a Java keyword, hence the different field name.
     */
    @SerializedName("long")
    private String longitude;
    @SerializedName("transactionId")
    private String transactionId;
    /**
     * Raw Gson values: objects become maps and numbers become Double.
     */
    @SerializedName("thumbfile")
    private List<Object> thumbFiles;
    @SerializedName("issigned")
    private int isSigned;
    @SerializedName("_id")
    private String documentId;
    /**
     * Unlike SignedDocument, these entries are not typed: each user arrives as a map, so read
     * fields by key.
     */
    @SerializedName("userDetails")
    private List<Object> userDetails;
    @SerializedName("categoryLevel")
    private int categoryLevel;
    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("coordinates")
    private List<PageSignature> coordinates = null;
    @SerializedName("uploadedby")
    private String uploadedBy;
    @SerializedName("file")
    private List<FileAttachment> files = null;
    /**
     * Upper-case keys, unlike the other camel-case keys here.
     */
    @SerializedName("FileCount")
    private int fileCount;
    @SerializedName("FolderCount")
    private int folderCount;
    /**
     * The key is matched exactly as spelled here.
     */
    @SerializedName("shaveAndShareButton")
    private int shareButton;
    @SerializedName("contractcancelreason")
    private String contractCancelReason;

    /**
     * 
     * @return
     *     The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * 
     * @return
     *     The contractStatus
     */
    public int getContractStatus() {
        return contractStatus;
    }

    /**
     * 
     * @return
     *     The coordinates
     */
    public List<PageSignature> getCoordinates() {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return coordinates;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @return
     *     The endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * 
     * @return
     *     The files
     */
    public List<FileAttachment> getFiles() {
        return files;
    }

    /**
     * 
     * @return
     *     The fileCount
     */
    public int getFileCount() {
        return fileCount;
    }

    /**
     * 
     * @return
     *     The fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 
     * @return
     *     The fileSize
     */
    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    /**
     * 
     * @return
     *     The folderCount
     */
    public int getFolderCount() {
        return folderCount;
    }

    /**
     * 
     * @return
     *     The documentId
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * 
     * @return
     *     The isDeleted
     */
    public int getIsDeleted() {
        return isDeleted;
    }

    /**
     * 
     * @return
     *     The ownerId
     */
    public String getOwnerId() {
        return ownerId;
    }

    /**
     * 
     * @return
     *     The shareButton
     */
    public int getShareButton() {
        return shareButton;
    }

    /**
     * 
     * @return
     *     The startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @return
     *     The uploadedBy
     */
    public String getUploadedBy() {
        return uploadedBy;
    }

    /**
     * 
     * @return
     *     The userDetails
     */
    public List<Object> getUserDetails() {
        return userDetails;
    }

    /**
     * 
     * @return
     *     The userCount
     */
    public int getUserCount() {
        return userCount;
    }

    /**
     * 
     * @return
     *     The contractCancelReason
     */
    public String getContractCancelReason() {
        return contractCancelReason;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @param endDate
     *     The endDate
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    /**
     * 
     * @param files
     *     The file
     */
    public void setFiles(List<FileAttachment> files) {
        this.files = files;
    }

    /**
     * 
     * @param fileCount
     *     The FileCount
     */
    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    /**
     * 
     * @param fileName
     *     The fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 
     * @param fileSize
     *     The FileSize
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }


    /**
     * 
     * @param documentId
     *     The _id
     */
    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * 
     * @param isDeleted
     *     The isDeleted
     */
    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * 
     * @param ownerId
     *     The ownerid
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * 
     * @param shareButton
     *     The shaveAndShareButton
     */
    public void setShareButton(int shareButton) {
        this.shareButton = shareButton;
    }


    /**
     * 
     * @param startDate
     *     The startDate
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 
     * @param updatedAt
     *     The updatedAt
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @param userDetails
     *     The userDetails
     */
    public void setUserDetails(List<Object> userDetails) {
        this.userDetails = userDetails;
    }

    /**
     * 
     * @param userCount
     *     The usercount
     */
    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * 
     * @param contractCancelReason
     *     The contractcancelreason
     */
    public void setContractCancelReason(String contractCancelReason) {
        this.contractCancelReason = contractCancelReason;
    }


    /**
     * 
     * @param categoryName
     *     The category_name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    /**
     * 
     * @param contractStatus
     *     The contractstatus
     */
    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    /**
     * 
     * @param coordinates
     *     The coordinates
     */
    public void setCoordinates(List<PageSignature> coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * 
     * @param createdAt
     *     The createdAt
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
