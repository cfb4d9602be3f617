package api.model.document;

import com.google.gson.annotations.SerializedName;

/**
 * One stored file of a document in the list model.
 */
public class DocumentFile {

    @SerializedName("_id")
    private String fileId;
    @SerializedName("fileName")
    private String fileName;
    /**
     * Lower-case key here, unlike "FileSize" on the parent document. Held as a long so a size
     * above 2147483647 parses; the getter caps it at Integer.MAX_VALUE. FileAttachment reads the same key into a Long.
     */
    @SerializedName("fileSize")
    private long fileSize;
    @SerializedName("fileType")
    private String fileType;
    /**
     * The key is all lower case, "mimetype".
     */
    @SerializedName("mimetype")
    private String mimeType;
    /**
     * Kept as received; nothing here checks or resolves it.
     */
    @SerializedName("url")
    private String url;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DocumentFile() {
    }

    /**
     * 
     * @return
     *     The fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 
     * @return
     *     The fileSize
     */
    public int getFileSize() {
        return (int) Math.min(fileSize, Integer.MAX_VALUE);
    }

    /**
     * 
     * @return
     *     The fileType
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * 
     * @return
     *     The fileId
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * 
     * @return
     *     The mimeType
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param fileName
     *     The fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 
     * @param fileSize
     *     The fileSize
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * 
     * @param fileType
     *     The fileType
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * 
     * @param fileId
     *     The fileId
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * 
     * @param mimeType
     *     The mimeType
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
