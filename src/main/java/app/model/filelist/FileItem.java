/*
 * Gson mapping for one file-list entry: FileListData holds a list of these, and FileAttachment
 * fills its file array. Fields take the values of their case-sensitive keys, and absent keys leave
 * 0 or null. Only getters are declared, and each returns the stored value, except getFileSize,
 * which clamps.
 */
package app.model.filelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a single entry returned by the file-list endpoint.
 */
public class FileItem {
    @SerializedName("category_name") private String categoryName;
    @SerializedName("createdAt") private String createdAt;
    @SerializedName("coordinates") private List<Object> coordinates;
    /**
     * defaultopts is an int, and getDefaultOptions returns it as read, with no mapping to named
     * options.
     */
    @SerializedName("defaultopts") private int defaultOptions;
    @SerializedName("description") private String description;
    @SerializedName("FileCount") private int fileCount;
    /**
     * Elements of file become FileAttachment objects. getFiles returns this list itself, so edits
     * made through it change the item.
     */
    @SerializedName("file") private List<FileAttachment> files;
    @SerializedName("fileName") private String fileName;
    /**
     * A long field, so a size above 2147483647 parses. A fractional size fails the whole parse.
     */
    @SerializedName("FileSize") private long fileSize;
    @SerializedName("FolderCount") private int folderCount;
    @SerializedName("icon") private String icon;
    @SerializedName("_id") private String id;
    @SerializedName("contractstatus") private int contractStatus;
    /**
     * isFavourite, issigned and issigndoc are ints, so a JSON true or false fails the parse, while
     * 0 and 1 read as given.
     */
    @SerializedName("isFavourite") private int favourite;
    @SerializedName("long") private String longitude;
    @SerializedName("lat") private String latitude;
    @SerializedName("issigned") private int signed;
    @SerializedName("categoryId") private String categoryId;
    @SerializedName("issigndoc") private int signDoc;
    @SerializedName("uploadedby") private String uploadedBy;
    @SerializedName("ownerid") private String ownerId;
    @SerializedName("categoryLevel") private int categoryLevel;
    /**
     * sharedCount and versionCount default to 0 when their keys are absent, and getSharedCount and
     * getVersionCount cannot tell that from a real zero.
     */
    @SerializedName("sharedCount") private int sharedCount;
    @SerializedName("thumbfile") private List<Object> thumbFiles;
    @SerializedName("transactionId") private String transactionId;
    @SerializedName("type") private String type;
    @SerializedName("versionCount") private int versionCount;
    @SerializedName("updatedAt") private String updatedAt;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDefaultOptions() {
        return defaultOptions;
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
     * Returns at most 2147483647: 5000000000 reads back as 2147483647, and 2048 stays 2048.
     */
    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getSharedCount() {
        return sharedCount;
    }

    public String getType() {
        return type;
    }

    public int getVersionCount() {
        return versionCount;
    }
}
