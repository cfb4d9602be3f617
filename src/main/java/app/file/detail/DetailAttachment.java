package app.file.detail;

import com.google.gson.annotations.SerializedName;

/**
 * Element of FileDetail's "file" list, with the same keys as FileAttachment. fileSize reads as 0
 * when missing; it is held as a long, so values past 2147483647 parse.
 */
public class DetailAttachment {

    @SerializedName("_id")
    private String _id;
    @SerializedName("url")
    private String url;
    @SerializedName("pageNumber")
    private int pageNumber;
    @SerializedName("fileSize")
    private long fileSize;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("mimetype")
    private String mimetype;
    @SerializedName("fileName")
    private String fileName;

    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    public String getFileType() {
        return fileType;
    }

    public String getMimetype() {
        return mimetype;
    }
}
