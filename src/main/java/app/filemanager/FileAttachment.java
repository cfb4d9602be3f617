package app.filemanager;

import com.google.gson.annotations.SerializedName;

public class FileAttachment {
    @SerializedName("_id")
    private String id;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("fileType")
    private String fileType;

    /**
     * A long, so sizes above 2,147,483,647 parse. The id, fileName and url fields have no getters.
     */
    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("mimetype")
    private String mimetype;

    @SerializedName("url")
    private String url;

    public long getFileSize() { return fileSize; }
    public String getFileType() { return fileType; }
    public String getMimetype() { return mimetype; }
}
