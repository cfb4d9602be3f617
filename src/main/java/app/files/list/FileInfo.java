/*
 * One file record in FileListData's list, filled by Gson from its JSON keys. Getters expose the
 * name, id, timestamps, thumbnail, version flags, shareable flag and the typed attachment entries.
 * Fields declared as Object accept any JSON type, and Gson stores a String, Double, map, list or
 * Boolean just as received.
 */
package app.files.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileInfo {

    /**
     * Read from "id"; this class has no field for "_id", so Gson skips that key.
     */
    @SerializedName("id")
    private String recordId;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("description")
    private String description;

    /**
     * Object-typed, so a string id and a nested object both parse here without error.
     */
    @SerializedName("categoryId")
    private Object categoryId;

    @SerializedName("thumbUrl")
    private String thumbUrl;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("isbin")
    private int isBin;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("lat")
    private String latitude;

    @SerializedName("long")
    private String longitude;

    @SerializedName("thumbfile")
    private List<Object> thumbFiles;

    @SerializedName("signaturefile")
    private List<Object> signatureFiles;

    @SerializedName("prevCategoryId")
    private Object prevCategoryId;

    @SerializedName("additionalInfo")
    private List<Object> additionalInfo;

    @SerializedName("shareable")
    private int shareable;

    @SerializedName("uniqueID")
    private String uniqueId;

    /**
     * The version flags are ints, so an absent key reads as 0.
     */
    @SerializedName("isCurrentVersion")
    private int isCurrentVersion;

    @SerializedName("downloadable")
    private int downloadable;

    @SerializedName("contractstatus")
    private int contractStatus;

    @SerializedName("__v")
    private int version;

    /**
     * Unlike FileDetail's untyped list, each entry here becomes a FileAttachment, so a bad value
     * inside any one entry fails the whole response.
     */
    @SerializedName("file")
    private List<FileAttachment> attachments;

    @SerializedName("issigndoc")
    private int isSignDoc;

    @SerializedName("isVersion")
    private int isVersion;

    @SerializedName("fileId")
    private String fileId;

    @SerializedName("attachmenthash")
    private Object attachmentHash;

    @SerializedName("viewfileinfo")
    private List<Object> viewFileInfo;

    @SerializedName("userId")
    private String userId;

    // Getters
    public String getCreatedAt() { return createdAt; }
    public List<FileAttachment> getAttachments() { return attachments; }
    public String getFileName() { return fileName; }
    public String getRecordId() { return recordId; }
    public int getIsCurrentVersion() { return isCurrentVersion; }
    public int getIsVersion() { return isVersion; }
    public int getShareable() { return shareable; }
    public String getThumbUrl() { return thumbUrl; }
    public String getVersionName() { return versionName; }
}
