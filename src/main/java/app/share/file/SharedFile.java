/*
 * Gson model of one shared file or folder. Several fields can be changed through setters after
 * parsing. Missing ints read as 0, isVersion reads as false, and missing objects read as null.
 */
package app.share.file;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedFile {

    @SerializedName("_id")
    private String _id;
    /**
     * icon, versionId and fileCatId are typed Object, so Gson fills them with a String, Double,
     * map or list according to the JSON, and getVersionId callers must check the type.
     */
    @SerializedName("icon")
    private Object icon;
    @SerializedName("shareable")
    private int shareable;
    @SerializedName("downloadable")
    private int downloadable;
    @SerializedName("name")
    private String name;
    @SerializedName("fileOwnerId")
    private String fileOwnerId;
    @SerializedName("versionid")
    private Object versionId;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("isCate")
    private int isCate;
    @SerializedName("defaultopts")
    private int defaultopts;
    @SerializedName("isVersion")
    private boolean isVersion;
    @SerializedName("referenceid")
    private String referenceId;
    @SerializedName("ownerid")
    private String ownerId;
    @SerializedName("ownername")
    private String ownername;
    @SerializedName("ownersharedId")
    private String ownersharedId;
    @SerializedName("fileCatId")
    private Object fileCatId;
    @SerializedName("versionCount")
    private int versionCount;
    /**
     * Keys are case-sensitive, so only "FolderCount", "FileCount" and "FileSize" fill these
     * fields.
     */
    @SerializedName("FolderCount")
    private int FolderCount;
    @SerializedName("FileCount")
    private int FileCount;
    /**
     * A long field, so a value above 2147483647 parses.
     */
    @SerializedName("FileSize")
    private long FileSize;
    /**
     * Null when the "file" key is absent; check before iterating getFiles.
     */
    @SerializedName("file")
    private List<FileAttachment> file;

    public List<FileAttachment> getFiles() {
        return file;
    }

    public int getFileCount() {
        return FileCount;
    }

    public String getFileType() {
        return fileType;
    }

    public String getRecordId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getShareable() {
        return shareable;
    }

    public Object getVersionId() {
        return versionId;
    }

    public String getOwnerName() {
        return ownername;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public boolean isVersion() {
        return isVersion;
    }

    public void setVersion(boolean isVersion) {
        this.isVersion = isVersion;
    }

    /**
     * Overwrites the parsed "downloadable" value; the int is stored as given with no range check.
     */
    public void setDownloadable(int isChecked) {
        this.downloadable = isChecked;
    }

    public void setShareable(int isChecked) {
        this.shareable = isChecked;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setVersionId(Object versionId) {
        this.versionId = versionId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
