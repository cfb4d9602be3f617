/*
 * Gson builds one entry of the item listing's "data" array here, one field per annotated JSON key,
 * with its "file" array nested as AttachmentInfo objects. It shares many keys with FileItem and
 * adds folder keys such as "allFilesCount", "defaultopts", "icon" and "uploadedby". Numeric flags
 * stay ints, and an absent key leaves 0 or null.
 */
package app.drive.model.items;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderItem {

    /**
     * Separate from fileCount: this reads "allFilesCount", while fileCount reads the capitalized
     * "FileCount"; Gson matches case exactly, so each needs its own key spelling.
     */
    @SerializedName("allFilesCount")
    private int allFilesCount;

    /**
     * Timestamps are kept as the raw strings the payload sends; nothing here parses them.
     */
    @SerializedName("createdAt")
    private String createdAt;

    /**
     * Lower-case key "defaultopts"; an absent key leaves 0, the same as an explicit zero.
     */
    @SerializedName("defaultopts")
    private int defaultOpts;

    @SerializedName("description")
    private String description;

    /**
     * Null, not empty, when "file" is absent; getFiles returns this same list, so edits through it
     * change this item.
     */
    @SerializedName("file")
    private List<AttachmentInfo> files;

    @SerializedName("FileCount")
    private int fileCount;

    @SerializedName("fileName")
    private String fileName;

    /**
     * Held as a long, so payload values above 2147483647 parse.
     */
    @SerializedName("FileSize")
    private long fileSize;

    @SerializedName("icon")
    private String icon;

    @SerializedName("_id")
    private String documentId;

    /**
     * Bound to "isFavourite"; setFavourite and getIsFavourite share this one field despite their
     * differing names.
     */
    @SerializedName("isFavourite")
    private int favourite;

    @SerializedName("isVersion")
    private int isVersion;

    @SerializedName("issigndoc")
    private int isSignDoc;

    /**
     * Read from lower-case "ownerid"; a camel-case "ownerId" key would not fill it.
     */
    @SerializedName("ownerid")
    private String ownerId;

    @SerializedName("type")
    private String type;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("versionId")
    private String versionId;

    @SerializedName("versionName")
    private String versionName;

    /**
     * The annotation is what lets the Java keyword "long" be read, into longitude as text
     * alongside latitude.
     */
    @SerializedName("long")
    private String longitude;

    @SerializedName("lat")
    private String latitude;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("uploadedby")
    private String uploadedBy;

    @SerializedName("userId")
    private String userId;

    /**
     * Category keys mix styles: "categoryId" and "parentCategoryId" are camel case,
     * "category_name" uses an underscore and "contractstatus" is all lower case; each must match
     * exactly to fill.
     */
    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("categoryLevel")
    private int categoryLevel;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("parentCategoryId")
    private String parentCategoryId;

    @SerializedName("contractstatus")
    private int contractStatus;




    public void setDescription(String description) {
        this.description = description;
    }

    public void setFiles(List<AttachmentInfo> files) {
        this.files = files;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The int argument widens to long, so sizes set here pass the clamp in getFileSize unchanged.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public void setIsVersion(int isVersion) {
        this.isVersion = isVersion;
    }

    public void setAllFilesCount(int allFilesCount) {
        this.allFilesCount = allFilesCount;
    }

    public void setIsSignDoc(int isSignDoc) {
        this.isSignDoc = isSignDoc;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }


    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getAllFilesCount() {
        return allFilesCount;
    }

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDefaultOpts() {
        return defaultOpts;
    }

    public String getDescription() {
        return description;
    }

    public List<AttachmentInfo> getFiles() {
        return files;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Caps the long size at Integer.MAX_VALUE: a payload size of 3221225472 returns 2147483647,
     * 512 returns 512, and negatives pass unchanged.
     */
    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    public String getIcon() {
        return icon;
    }

    public String getDocumentId() {
        return documentId;
    }

    public int getIsFavourite() {
        return favourite;
    }

    public int getIsVersion() {
        return isVersion;
    }

    public int getIsSignDoc() {
        return isSignDoc;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }


    public String getVersionId() {
        return versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCategoryLevel(int categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDefaultOpts(int defaultOpts) {
        this.defaultOpts = defaultOpts;
    }
}
