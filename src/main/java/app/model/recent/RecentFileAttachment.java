package app.model.recent;

import com.google.gson.annotations.SerializedName;

/**
 * A single attachment within a file entry.
 */
public class RecentFileAttachment {
    @SerializedName("mimetype") private String mimeType;
    @SerializedName("fileName") private String fileName;
    @SerializedName("_id") private String id;
    @SerializedName("fileType") private String fileType;
    @SerializedName("url") private String url;

    /**
     * The key is lower-case fileSize, unlike FileSize on the item. An int field, so values above
     * 2147483647 fail parsing.
     */
    @SerializedName("fileSize")
    private int fileSize;

    public int getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
