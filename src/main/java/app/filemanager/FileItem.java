/*
 * Gson model for one entry of the file list. It carries descriptive text, location, category,
 * sharing, version, bin and signing fields, plus a list of FileAttachment records under the file
 * key. Markers such as isFavourite, shared, isbin and issigndoc arrive as ints. Absent keys leave
 * ints at 0 and object fields at null.
 */
package app.filemanager;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileItem {
    @SerializedName("_id")
    private String id;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("type")
    private String type;

    /**
     * The server key is FileCount with a capital F; Gson matches keys case-sensitively, so a
     * lowercase fileCount would not bind.
     */
    @SerializedName("FileCount")
    private int fileCount;

    @SerializedName("description")
    private String description;

    @SerializedName("icon")
    private String icon;

    @SerializedName("isFavourite")
    private int isFavourite;

    /**
     * lat, FileSize, isbin, transactionId and several other fields have no getters, but Gson still
     * fills them by reflection.
     */
    @SerializedName("lat")
    private String lat;

    /**
     * The JSON key is long, a Java keyword, so its value lands in longitude; lat and long are
     * strings, not numbers.
     */
    @SerializedName("long")
    private String longitude;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("shared")
    private int shared;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("user_id")
    private String userId;

    /**
     * A long holds sizes beyond 2,147,483,647, so a size of 3,221,225,472 parses.
     */
    @SerializedName("FileSize")
    private long fileSize;

    @SerializedName("ownerid")
    private String ownerId;

    @SerializedName("defaultopts")
    private int defaultOptions;

    @SerializedName("binexpiretime")
    private String binExpireTime;

    @SerializedName("contractstatus")
    private int contractStatus;

    @SerializedName("isVersion")
    private int isVersion;

    @SerializedName("versionId")
    private String versionId;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("__v")
    private int version;

    /**
     * Null rather than empty when the file key is absent, so callers of getFiles must check.
     */
    @SerializedName("file")
    private List<FileAttachment> files;

    /**
     * Declared as List<Object>, so Gson builds the elements as generic maps, lists, strings,
     * doubles or booleans rather than typed objects; thumbfile behaves the same way.
     */
    @SerializedName("signaturefile")
    private List<Object> signatureFiles;

    @SerializedName("thumbfile")
    private List<Object> thumbFiles;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("issigndoc")
    private int isSignDoc;

    @SerializedName("isbin")
    private int isBin;

    @SerializedName("attachmenthash")
    private String attachmentHash;

    @SerializedName("transactionId")
    private String transactionId;

    // Getters
    public String getId() { return id; }
    public String getFileName() { return fileName; }
    public String getCreatedAt() { return createdAt; }
    public int getFileCount() { return fileCount; }
    public String getIcon() { return icon; }
    public String getType() { return type; }
    public List<FileAttachment> getFiles() { return files; }
    public String getCategoryName() { return categoryName; }
    public String getDescription() { return description; }
    public int getIsFavourite() { return isFavourite; }
    public int getShared() { return shared; }
    public int getDefaultOptions() { return defaultOptions; }
    public int getIsVersion() { return isVersion; }
    public String getVersionId() { return versionId; }
    public String getVersionName() { return versionName; }

}
