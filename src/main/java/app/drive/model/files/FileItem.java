/*
 * Gson builds one listed file or folder entry from each element of the listing's inner "data"
 * array, with one field per annotated JSON key and the "file" array nested as FileAttachment
 * objects. Flags such as downloadable, editable and shareable are kept as ints, not booleans, so
 * callers compare them against numbers. A key absent from the payload leaves 0 for these, and null
 * for the strings and the list.
 */
package app.drive.model.files;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileItem {

    @SerializedName("categoryLevel")
    private int categoryLevel;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("contractstatus")
    private int contractStatus;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("description")
    private String description;

    @SerializedName("downloadable")
    private int downloadable;

    @SerializedName("editable")
    private int editable;

    /**
     * Null rather than empty when the payload omits "file", so iterating it needs a null check.
     */
    @SerializedName("file")
    private List<FileAttachment> files;

    /**
     * Gson matches keys case-sensitively, so only "FileCount" with a capital F fills this; a
     * lower-case "fileCount" leaves it 0. The same holds for "FolderCount" and "FileSize".
     */
    @SerializedName("FileCount")
    private int fileCount;

    @SerializedName("fileName")
    private String fileName;

    /**
     * Held as a long, so a number above 2147483647 in the payload parses.
     */
    @SerializedName("FileSize")
    private long fileSize;

    @SerializedName("FolderCount")
    private int folderCount;

    /**
     * Filled from the payload's "_id" key; setDocumentId and getDocumentId use the Java name.
     */
    @SerializedName("_id")
    private String documentId;

    /**
     * Bound to "isFavourite" though the field drops the prefix; setFavourite writes it and
     * getIsFavourite reads it.
     */
    @SerializedName("isFavourite")
    private int favourite;

    @SerializedName("isVersion")
    private int isVersion;

    @SerializedName("issigndoc")
    private int isSignDoc;

    @SerializedName("ownerid")
    private String ownerId;

    @SerializedName("shareable")
    private int shareable;

    @SerializedName("type")
    private String type;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("userId")
    private String userId;

    @SerializedName("versionId")
    private String versionId;

    @SerializedName("versionName")
    private String versionName;

    /**
     * "long" is a Java keyword and cannot name a field, so the annotation binds that key to
     * longitude; the value is kept as text, as is latitude.
     */
    @SerializedName("long")
    private String longitude;

    @SerializedName("lat")
    private String latitude;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("parentCategoryId")
    private String parentCategoryId;

    @SerializedName("issigned")
    private int isSigned;

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadable(int downloadable) {
        this.downloadable = downloadable;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

    public void setFiles(List<FileAttachment> files) {
        this.files = files;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Takes an int that widens to the long field, so a value set here passes the clamp in
     * getFileSize unchanged.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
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

    public void setIsSignDoc(int isSignDoc) {
        this.isSignDoc = isSignDoc;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setShareable(int shareable) {
        this.shareable = shareable;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Read from the all-lower-case key "contractstatus"; the same style applies to "issigndoc",
     * "ownerid" and "issigned".
     */
    public int getContractStatus() {
        return contractStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public int getDownloadable() {
        return downloadable;
    }

    public int getEditable() {
        return editable;
    }

    /**
     * Returns the list object itself, so changes made through it show in this item.
     */
    public List<FileAttachment> getFiles() {
        return files;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Narrows the long size to int by clamping: a payload size of 5000000000 returns 2147483647,
     * 700 returns 700, and a negative value passes through as is.
     */
    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    public int getFolderCount() {
        return folderCount;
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

    public int getShareable() {
        return shareable;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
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

    /**
     * Category fields come from "categoryId", "parentCategoryId", "categoryLevel" and
     * "category_name"; the last uses an underscore, unlike the rest, and only that exact spelling
     * fills it.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }
}
