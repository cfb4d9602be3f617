package app.file.detail;

import com.google.gson.annotations.SerializedName;

/**
 * Element of FileDetail's "file" list, with the same keys as FileAttachment. fileSize reads as 0
 * when missing, and values past 2147483647 fail the parse.
 */
public class DetailAttachment {

    @SerializedName("_id")
    private String _id;
    @SerializedName("url")
    private String url;
    @SerializedName("pageNumber")
    private int pageNumber;
    @SerializedName("fileSize")
    private int fileSize;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("mimetype")
    private String mimetype;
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
