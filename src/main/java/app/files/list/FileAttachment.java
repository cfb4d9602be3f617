package app.files.list;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "file" array. A fractional fileSize, or a fractional or out-of-range pageNumber,
 * fails the parse.
 */
public class FileAttachment {

    @SerializedName("_id")
    private String attachmentId;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("fileSize")
    private long fileSize;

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
