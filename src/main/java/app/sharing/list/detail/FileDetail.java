/*
 * Gson data holder for the details of a single document, with its category path and attached
 * files.
 */
package app.sharing.list.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileDetail {
    @SerializedName("path")
    private List<CategoryInfo> paths;
    /**
     * Declared as List<Object>, so Gson builds each entry generically, as a map for a JSON object
     * or a Double for a number, and callers must cast.
     */
    @SerializedName("file")
    private List<Object> files;
    @SerializedName("downloadable")
    private int downloadable;
    @SerializedName("ownerid")
    private String ownerId;
    @SerializedName("description")
    private String description;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("attachmenthash")
    private String attachmentHash;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("issigndoc")
    private int signDoc;
    /**
     * totalCount and remainCount sit on the detail object itself and are ints that default to 0
     * when absent.
     */
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("uploadedby")
    private String uploadedBy;
    @SerializedName("_id")
    private String documentId;
    @SerializedName("expiretime")
    private int expireTime;
    @SerializedName("isVersion")
    private int versionFlag;
    /**
     * Read from lowercase "versionid", unlike FileItem's "versionId", and Gson matches keys
     * case-sensitively.
     */
    @SerializedName("versionid")
    private String versionId;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("remaincount")
    private int remainCount;

    public int getDownloadable() {
        return downloadable;
    }

    public List<Object> getFiles() {
        return files;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDocumentId() {
        return documentId;
    }

    public int getVersionFlag() {
        return versionFlag;
    }

    public List<CategoryInfo> getPaths() {
        return paths;
    }

    public String getVersionId() {
        return versionId;
    }
}
