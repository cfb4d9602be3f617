/*
 * Holds one entry of a category listing as Gson fills it from JSON: each field takes the value of
 * the key named in its annotation, matched case-sensitively, and an absent key leaves the field at
 * 0 or null. CategoryTree keeps a list of these, and each element of the file array becomes a
 * CategoryAttachment. The setters let code build or adjust an entry after parsing. The getters
 * return the stored values unchanged, except getFileSize, which clamps.
 */
package app.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents an individual category or document item within a category listing.
 */
public class CategoryItem {
    @SerializedName("category_name") private String categoryName;
    @SerializedName("createdAt") private String createdAt;
    /**
     * FileCount and FolderCount are int fields, so a value outside the int range makes the whole
     * parse fail, while a quoted number such as "3" still reads as 3.
     */
    @SerializedName("FileCount") private int fileCount;
    /**
     * The key is the singular file though it holds an array. Each element becomes a
     * CategoryAttachment, and the field stays null when the key is missing.
     */
    @SerializedName("file") private List<CategoryAttachment> files;
    @SerializedName("fileName") private String fileName;
    /**
     * Capitalised keys such as FileSize must match exactly. FileSize is a long, so sizes above
     * 2147483647 parse; fractional values fail the parse.
     */
    @SerializedName("FileSize") private long fileSize;
    @SerializedName("FolderCount") private int folderCount;
    @SerializedName("_id") private String id;
    /**
     * The is-prefixed flags (isFavourite, issigned, issigndoc, isVersion) are read as ints, not
     * booleans. A JSON true or false here fails the parse, while 0 and 1 read as given.
     */
    @SerializedName("isFavourite") private int favourite;
    @SerializedName("ownerid") private String ownerId;
    @SerializedName("contractstatus") private int contractStatus;
    @SerializedName("type") private String type;
    @SerializedName("updatedAt") private String updatedAt;
    @SerializedName("categoryLevel") private int categoryLevel;
    /**
     * lat and long are held as text, so a plain JSON number in these keys is kept as its literal
     * digits.
     */
    @SerializedName("lat") private String latitude;
    @SerializedName("long") private String longitude;
    @SerializedName("issigned") private int signed;
    @SerializedName("issigndoc") private int signDoc;
    @SerializedName("transactionId") private String transactionId;
    @SerializedName("description") private String description;
    /**
     * Elements of these Object lists come from Gson's default handling: objects become maps,
     * arrays become lists, and numbers become Double values, so 5 comes back as 5.0.
     */
    @SerializedName("coordinates") private List<Object> coordinates;
    @SerializedName("uploadedby") private String uploadedBy;
    @SerializedName("thumbfile") private List<Object> thumbFiles;
    @SerializedName("categoryId") private String categoryId;

    /**
     * allFilesCount is kept apart from FileCount. This class stores both as read and never derives
     * one from the other.
     */
    @SerializedName("allFilesCount")
    private int allFilesCount;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("categoryType")
    private String categoryType;


    @SerializedName("isVersion")
    private int isVersion;

    @SerializedName("versionId")
    private String versionId;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("shareInfo")
    private List<Object> shareInfo;


    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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
     * Takes an int while the field is long, so a size set here is at most 2147483647. Only parsing
     * can store a larger one.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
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

    public void setCategoryLevel(int categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getDescription() {
        return description;
    }

    /**
     * Returns the parsed list itself, not a copy, so changes made through it alter this item. It
     * is null when the JSON had no file key.
     */
    public List<CategoryAttachment> getFiles() {
        return files;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Clamps to the int range: a stored 3000000000 returns 2147483647, while 1024 returns 1024
     * unchanged.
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
