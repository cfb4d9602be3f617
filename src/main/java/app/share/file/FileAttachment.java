package app.share.file;

import com.google.gson.annotations.SerializedName;

/**
 * One element of a SharedFile's "file" list. fileSize reads as 0 when missing; it is held as a
 * long, so a value above 2147483647 parses.
 */
public class FileAttachment {

    @SerializedName("_id")
    private String _id;
    @SerializedName("fileSize")
    private long fileSize;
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
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    public String getFileType() {
        return fileType;
    }

    public String getMimetype() {
        return mimetype;
    }
}
