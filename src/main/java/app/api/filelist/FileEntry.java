/*
 * Maps one item of a file listing: owner, category, location, sign and favourite flags,
 * timestamps, counts, and a list of FileAttachment objects under "file". FileListPage holds a list
 * of these. The getters expose only names, ids, type, category, icon, creation time, options,
 * attachments, file count and a clamped size. Fields typed Object or List<Object> keep whatever
 * JSON shape arrives, with Gson turning objects into maps and numbers into Double.
 */
package app.api.filelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileEntry {

    @SerializedName("_id")
    private String documentId;

    @SerializedName("ownerid")
    private String ownerId;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("uploadedby")
    private String uploadedBy;

    @SerializedName("userdetailsInfo")
    private List<Object> userDetailsInfo;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("type")
    private String type;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("categoryId")
    private Object categoryId;

    @SerializedName("categoryLevel")
    private int categoryLevel;

    @SerializedName("long")
    private String longText;

    @SerializedName("lat")
    private String latitude;

    @SerializedName("coordinates")
    private List<Object> coordinates;

    @SerializedName("defaultopts")
    private int defaultOptions;

    @SerializedName("lower_category_name")
    private String lowerCategoryName;

    @SerializedName("shareInfo")
    private Object shareInfo;

    @SerializedName("icon")
    private String icon;

    /**
     * The key is capitalised "FileSize", unlike "fileSize" in FileAttachment, and Gson matches
     * case exactly. As a long, a value such as 3000000000 above 2147483647 parses.
     */
    @SerializedName("FileSize")
    private long fileSize;

    @SerializedName("file")
    private List<FileAttachment> files;

    @SerializedName("thumbfile")
    private List<Object> thumbFile;

    @SerializedName("lower_fileName")
    private String lowerFileName;

    /**
     * These int flags need integral JSON numbers; a JSON true or false here makes Gson throw, and
     * the whole listing fails to parse.
     */
    @SerializedName("issigndoc")
    private int isSignDoc;

    @SerializedName("issigned")
    private int isSigned;

    @SerializedName("startDate")
    private Object startDate;

    @SerializedName("endDate")
    private Object endDate;

    /**
     * Timestamps stay as raw strings; getCreatedAt returns the text unparsed.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("isFavourite")
    private int isFavourite;

    @SerializedName("isDateUpdated")
    private int isDateUpdated;

    @SerializedName("description")
    private String description;

    @SerializedName("versionCount")
    private int versionCount;

    /**
     * Keys are matched with their capital letter, so a lowercase "fileCount" in the JSON would
     * leave this at 0.
     */
    @SerializedName("FileCount")
    private int fileCount;

    @SerializedName("FolderCount")
    private int folderCount;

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
     * Same clamp as FileAttachment: a stored 3000000000 returns 2147483647.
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

    public String getType() {
        return type;
    }

    public String getVersionName() {
        return versionName;
    }
}
