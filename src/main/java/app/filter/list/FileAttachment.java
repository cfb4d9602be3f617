/*
 * Gson data holder for one attachment entry, filled from the JSON keys that the field annotations
 * name. The setters let code build or change an entry by hand. Every value except the size is
 * passed through as a String.
 */
package app.filter.list;

import com.google.gson.annotations.SerializedName;

public class FileAttachment {
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("_id")
    private String documentId;
    @SerializedName("mimetype")
    private String mimeType;
    /**
     * Lowercase "fileSize", unlike FileItem's "FileSize". Held as a long, so values above
     * Integer.MAX_VALUE parse.
     */
    @SerializedName("fileSize")
    private long fileSize;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("url")
    private String url;

    public String getFileName() {
        return fileName;
    }

    /**
     * Clamps the stored long into int range: 3,000,000,000 comes back as 2,147,483,647, while
     * smaller and negative values return unchanged.
     */
    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    public String getFileType() {
        return fileType;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The int widens to long, so whatever is set here passes through the getter without clamping.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
