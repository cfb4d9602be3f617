/*
 * Gson model of a file's details, with its attachments as a list of DetailAttachment. Numeric
 * flags read as 0 when a key is missing, and object fields read as null.
 */
package app.file.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileDetail {

    @SerializedName("_id")
    private String recordId;

    /**
     * The JSON key "long" holds longitude as a String, as does "lat" below, so any number parsing
     * is left to callers.
     */
    @SerializedName("long")
    private String longitude;
    @SerializedName("thumbfile")
    private List<Object> thumbFile = null;
    @SerializedName("description")
    private String description;
    @SerializedName("coordinates")
    private List<Object> coordinates = null;
    /**
     * Stays null when "file" is absent, so getFiles may return null and must be checked before
     * iterating.
     */
    @SerializedName("file")
    private List<DetailAttachment> files = null;
    @SerializedName("lat")
    private String latitude;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("updatedAt")
    private String updatedAt;
    /**
     * These int flags are kept as numbers and returned by the is-named getters as int rather than
     * boolean.
     */
    @SerializedName("isFavourite")
    private int isFavourite;
    @SerializedName("isSharedWithMe")
    private int isSharedWithMe;
    @SerializedName("contractstatus")
    private int contractStatus;
    @SerializedName("issigndoc")
    private int isSignDoc;
    @SerializedName("versionCount")
    private int versionCount;
    @SerializedName("versionId")
    private String versionId;
    @SerializedName("isFoldersFile")
    private int isFoldersFile;

    public String getDescription() {
        return description;
    }

    public List<DetailAttachment> getFiles() {
        return files;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRecordId() {
        return recordId;
    }

    public int isFavourite() {
        return isFavourite;
    }

    public int isSharedWithMe() {
        return isSharedWithMe;
    }

    /**
     * Returns the "issigndoc" value, not a key named "issigned".
     */
    public int isSigned() {
        return isSignDoc;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getVersionCount() {
        return versionCount;
    }

    public String getVersionId() {
        return versionId;
    }
}
