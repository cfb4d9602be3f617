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
     * The key is lower-case fileSize, unlike FileSize on the item. Held as a long, so values
     * above 2147483647 parse.
     */
    @SerializedName("fileSize")
    private long fileSize;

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
