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
     * Parsed as an int, so values above 2,147,483,647 fail the parse. The id, fileName and url
     * fields have no getters.
     */
    @SerializedName("fileSize")
    private int fileSize;

    @SerializedName("mimetype")
    private String mimetype;

    @SerializedName("url")
    private String url;

    public int getFileSize() { return fileSize; }
    public String getFileType() { return fileType; }
    public String getMimetype() { return mimetype; }
}
