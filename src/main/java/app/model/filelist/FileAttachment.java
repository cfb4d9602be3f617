/*
 * Describes one entry of a FileItem's file array as Gson reads it. fileSize is held as a long, and
 * getFileSize clamps it to the int range, so 3000000000 reads back as 2147483647.
 */
package app.model.filelist;

import com.google.gson.annotations.SerializedName;

/**
 * Metadata of an attached file used when listing folder items.
 */
public class FileAttachment {
    @SerializedName("mimetype") private String mimeType;
    @SerializedName("fileName") private String fileName;
    @SerializedName("_id") private String id;
    @SerializedName("fileType") private String fileType;
    @SerializedName("url") private String url;
    @SerializedName("fileSize") private long fileSize;

    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    public String getFileType() {
        return fileType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
