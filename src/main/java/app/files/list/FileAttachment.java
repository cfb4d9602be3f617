package app.files.list;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "file" array. A fractional or out-of-range fileSize or pageNumber fails the int
 * parse.
 */
public class FileAttachment {

    @SerializedName("_id")
    private String attachmentId;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("fileSize")
    private int fileSize;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("pageNumber")
    private int pageNumber;

    @SerializedName("mimetype")
    private String mimeType;

    @SerializedName("url")
    private String url;

    // Getters
    public String getFileType() { return fileType; }
    public String getMimeType() { return mimeType; }
}
