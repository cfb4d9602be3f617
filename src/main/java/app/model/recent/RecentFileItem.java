/*
 * Gson mapping for one entry in a recent-files list: RecentFileList holds these, and each element
 * of the file array becomes a RecentFileAttachment. Each field takes the value of its annotated
 * key, matched case-sensitively, and an absent key leaves 0 or null. Setters cover the descriptive
 * fields so code can build or adjust an entry. The version fields, allFilesCount, categoryType and
 * transactionId have getters only.
 */
package app.model.recent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details about a file entry.
 */
public class RecentFileItem {
    @SerializedName("categoryLevel") private int categoryLevel;
    @SerializedName("fileName") private String fileName;
    @SerializedName("description") private String description;
    @SerializedName("categoryType") private String categoryType;
    @SerializedName("createdAt") private String createdAt;
    @SerializedName("updatedAt") private String updatedAt;
    /**
     * lat and long are Strings, so a numeric JSON value is kept as its literal text: 12.5 reads as
     * "12.5".
     */
    @SerializedName("lat") private String latitude;
    @SerializedName("_id") private String id;
    /**
     * defaultopts is an int, and setDefaultOptions and getDefaultOptions pass it through
     * unchanged.
     */
    @SerializedName("defaultopts") private int defaultOptions;
    @SerializedName("long") private String longitude;
    /**
     * Elements of these Object lists come from Gson's default handling: objects become maps and
     * numbers become Double values, so 7 reads as 7.0.
     */
    @SerializedName("coordinates") private List<Object> coordinates;
    /**
     * allFilesCount has a getter but no setter, so within this class it is set only by parsing.
     */
    @SerializedName("allFilesCount") private int allFilesCount;
    @SerializedName("category_name") private String categoryName;
    @SerializedName("categoryId") private String categoryId;
    @SerializedName("fileType") private String fileType;
    /**
     * Capitalised keys such as FileSize must match exactly. FileSize is a long, so sizes above
     * 2147483647 parse; fractional values fail the parse.
     */
    @SerializedName("FileSize") private long fileSize;
    /**
     * FolderCount and FileCount are int fields. A value outside the int range makes the whole
     * parse fail, while a quoted "4" reads as 4.
     */
    @SerializedName("FolderCount") private int folderCount;
    @SerializedName("FileCount") private int fileCount;
    @SerializedName("icon") private String icon;
    @SerializedName("type") private String type;
    /**
     * issigned, issigndoc, isFavourite and isVersion are ints: 0 and 1 read as given, and a JSON
     * boolean fails the parse.
     */
    @SerializedName("issigned") private int signed;
    @SerializedName("issigndoc") private int signDoc;
    @SerializedName("isFavourite") private int favourite;
    @SerializedName("ownerid") private String ownerId;
    @SerializedName("thumbfile") private List<Object> thumbFiles;
    /**
     * The file array becomes RecentFileAttachment objects. getFiles returns this list itself, so
     * edits made through it alter the item, and null means the key was absent.
     */
    @SerializedName("file") private List<RecentFileAttachment> files;
    @SerializedName("uploadedby") private String uploadedBy;
    @SerializedName("contractstatus") private int contractStatus;
    @SerializedName("transactionId") private String transactionId;

    @SerializedName("isVersion")
    private int isVersion;

    /**
     * versionId and versionName have no setters and are null when the entry carries no version
     * keys.
     */
    @SerializedName("versionId")
    private String versionId;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("shareInfo")
    private List<Object> shareInfo;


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

    public void setDefaultOptions(int defaultOptions) {
        this.defaultOptions = defaultOptions;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Accepts an int, widened into the long field, so values set here stay within 2147483647. Only
     * parsing can store more.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public void setSignDoc(int signDoc) {
        this.signDoc = signDoc;
    }

    public void setSigned(int signed) {
        this.signed = signed;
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

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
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

    public String getCategoryType() {
        return categoryType;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDefaultOptions() {
        return defaultOptions;
    }

    public String getDescription() {
        return description;
    }

    public List<RecentFileAttachment> getFiles() {
        return files;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Clamps to the int range: a stored 4000000000 returns 2147483647, and 512 returns 512.
     */
    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    public String getFileType() {
        return fileType;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getFavourite() {
        return favourite;
    }

    public int getSignDoc() {
        return signDoc;
    }

    public int getSigned() {
        return signed;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }


    public String getVersionId() {
        return versionId;
    }

    public String getVersionName() {
        return versionName;
    }


}
