package api.model.document;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignedDocument {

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
     * Upper-case key, unlike "fileSize" in each file entry. Held as a long so a value above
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
     * Gson fills a List<Object> with its raw values: objects become maps and numbers become
     * Double, so 3 reads back as 3.0.
     */
    @SerializedName("thumbfile")
    private List<Object> thumbFile;
    @SerializedName("issigned")
    private int isSigned;
    @SerializedName("_id")
    private String id;
    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("userDetails")
    private List<UserInfo> userDetails;
    @SerializedName("categoryLevel")
    private int categoryLevel;
    @SerializedName("coordinates")
    private List<SignaturePage> coordinates;
    @SerializedName("uploadedby")
    private String uploadedBy;
    @SerializedName("file")
    private List<DocumentFile> file;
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
     * No args constructor for use in serialization
     * 
     */
    public SignedDocument() {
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
     *     The isDeleted
     */
    public int getIsDeleted() {
        return isDeleted;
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
     *     The startDate
     */
    public String getStartDate() {
        return startDate;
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
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @return
     *     The fileSize
     */
    public long getFileSize() {
        return fileSize;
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
     *     The userCount
     */
    public int getUserCount() {
        return userCount;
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
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The userDetails
     */
    public List<UserInfo> getUserDetails() {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return userDetails;
    }

    /**
     * 
     * @return
     *     The coordinates
     */
    public List<SignaturePage> getCoordinates() {
        return coordinates;
    }

    /**
     * 
     * @return
     *     The file
     */
    public List<DocumentFile> getFile() {
        return file;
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
     *     The folderCount
     */
    public int getFolderCount() {
        return folderCount;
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
     * @param file
     *     The file
     */
    public void setFile(List<DocumentFile> file) {
        this.file = file;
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
     * @param id
     *     The _id
     */
    public void setId(String id) {
        this.id = id;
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
    public void setUserDetails(List<UserInfo> userDetails) {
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
     * @param categoryName
     *     The category_name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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
    public void setCoordinates(List<SignaturePage> coordinates) {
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
