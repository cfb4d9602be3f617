/*
 * Gson data holder for one entry of a file listing, read from a JSON object whose keys the
 * annotations name, including the nested "file" array of FileAttachment. Flags arrive as ints, and
 * timestamps, coordinates and ids arrive as Strings, all stored as received with no parsing or
 * checks. Setters cover most fields for building an item in code; the remaining fields are filled
 * only from JSON.
 */
package app.filter.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileItem {
    /**
     * The int flags below keep whatever number the JSON holds, and a missing key leaves 0. Gson
     * fails the parse if the JSON gives a boolean or a non-numeric string in place of a number.
     */
    @SerializedName("contractstatus")
    private int contractStatus;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("defaultopts")
    private int defaultOpts;
    @SerializedName("description")
    private String description;
    @SerializedName("downloadable")
    private int downloadable;
    @SerializedName("editable")
    private int editable;
    /**
     * Read from the singular "file" key and null when that key is absent, so iterate only after a
     * null check.
     */
    @SerializedName("file")
    private List<FileAttachment> files;
    /**
     * The key starts with a capital F, as does "FileSize". Gson matches names case-sensitively, so
     * a lowercase "fileCount" in the JSON would leave this at 0.
     */
    @SerializedName("FileCount")
    private int fileCount;
    @SerializedName("fileName")
    private String fileName;
    /**
     * Held as a long, so a size above Integer.MAX_VALUE parses.
     */
    @SerializedName("FileSize")
    private long fileSize;
    @SerializedName("icon")
    private String icon;
    /**
     * Taken from "_id", the same key FileAttachment and FileDetail use for their ids.
     */
    @SerializedName("_id")
    private String documentId;
    @SerializedName("isFavourite")
    private int favourite;
    /**
     * Read from "isVersion"; the matching version id and name come in separate keys.
     */
    @SerializedName("isVersion")
    private int versionFlag;
    @SerializedName("issigndoc")
    private int signDoc;
    /**
     * Coordinates stay as the Strings sent, not numbers, and the annotation maps the key "long",
     * which cannot be a Java field name.
     */
    @SerializedName("lat")
    private String latitude;
    @SerializedName("long")
    private String longitude;
    @SerializedName("ownerid")
    private String ownerId;
    @SerializedName("shareable")
    private int shareable;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("uploadedby")
    private String uploadedBy;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("type")
    private String type;
    @SerializedName("userId")
    private String userId;
    @SerializedName("versionId")
    private String versionId;
    @SerializedName("versionName")
    private String versionName;
    /**
     * Category level, name and id come from separate keys in mixed styles: camelCase and
     * "category_name".
     */
    @SerializedName("categoryLevel")
    private int categoryLevel;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("categoryId")
    private String categoryId;

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDefaultOpts(int defaultOpts) {
        this.defaultOpts = defaultOpts;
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
     * Takes an int although the field is a long, so a size set here is never above
     * Integer.MAX_VALUE; only JSON can supply larger values.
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

    public void setVersionFlag(int versionFlag) {
        this.versionFlag = versionFlag;
    }

    public void setSignDoc(int signDoc) {
        this.signDoc = signDoc;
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

    public int getDownloadable() {
        return downloadable;
    }

    public int getEditable() {
        return editable;
    }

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
     * Same clamp as FileAttachment: a JSON FileSize of 5,000,000,000 returns 2,147,483,647 instead
     * of the 705,032,704 a plain cast would give.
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

    public int getFavourite() {
        return favourite;
    }

    public int getVersionFlag() {
        return versionFlag;
    }

    public int getSignDoc() {
        return signDoc;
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
}
