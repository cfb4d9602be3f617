package app.share.file;

import com.google.gson.annotations.SerializedName;

/**
 * One element of a SharedFile's "file" list. fileSize reads as 0 when missing, and a value above
 * 2147483647 fails the parse.
 */
public class FileAttachment {

    @SerializedName("_id")
    private String _id;
    @SerializedName("fileSize")
    private int fileSize;
    @SerializedName("pageNumber")
    private int pageNumber;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("mimetype")
    private String mimetype;
    @SerializedName("url")
    private String url;
    @SerializedName("fileName")
    private String fileName;

    public int getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMimetype() {
        return mimetype;
    }
}
