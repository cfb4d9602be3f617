/*
 * One attached file inside a FileEntry's "file" list, with its id, names, MIME type, page number,
 * URL and size.
 */
package app.api.filelist;

import com.google.gson.annotations.SerializedName;

public class FileAttachment {

    @SerializedName("_id")
    private String documentId;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("mimetype")
    private String mimetype;

    /**
     * This is a long, so sizes above 2147483647 parse.
     */
    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("pageNumber")
    private int pageNumber;

    @SerializedName("url")
    private String url;

    /**
     * Clamps the long to int range: a stored 3000000000 returns 2147483647, while 512 returns 512
     * unchanged.
     */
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
