/*
 * Gson model of a folder inside a FileActionResponse. Missing int keys read as 0 and missing
 * strings read as null.
 */
package app.file.detail;

import com.google.gson.annotations.SerializedName;

public class FolderInfo {

    @SerializedName("_id")
    private String recordId;

    @SerializedName("categoryLevel")
    private int categoryLevel;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("isSharedWithMe")
    private int isSharedWithMe;
    @SerializedName("isSubFolder")
    private int isSubFolder;
    @SerializedName("defaultopts")
    private int defaultOpts;
    /**
     * Gson matches keys case-sensitively, so these fields fill only from the capitalised keys
     * "FileCount" and "FolderCount".
     */
    @SerializedName("FileCount")
    private int fileCount;
    @SerializedName("FolderCount")
    private int folderCount;
    @SerializedName("isFavourite")
    private int isFavourite;
    /**
     * Read from "issigned", a different key from FileDetail's "issigndoc".
     */
    @SerializedName("issigned")
    private int isSigned;
    @SerializedName("icon")
    private String icon;
    @SerializedName("updatedAt")
    private String updatedAt;

    public String getCategoryName() {
        return categoryName;
    }

    public int getDefaultOpts() {
        return defaultOpts;
    }

    public String getIcon() {
        return icon;
    }

    public String getRecordId() {
        return recordId;
    }

    public int isSharedWithMe() {
        return isSharedWithMe;
    }

    public int isSigned() {
        return isSigned;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
