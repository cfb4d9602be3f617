package api.model.signature;

import com.google.gson.annotations.SerializedName;

/**
 * One file of a signature document, with the same keys as DocumentFile in the list model.
 */
public class FileAttachment {

    @SerializedName("_id")
    private String fileId;
    @SerializedName("fileName")
    private String fileName;
    /**
     * A Long, unlike the int in DocumentFile: it holds sizes above 2147483647 and is null when the
     * key is missing.
     */
    @SerializedName("fileSize")
    private Long fileSize;
    @SerializedName("fileType")
    private String fileType;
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
    public FileAttachment() {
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
    public Long getFileSize() {
        // May be null; unboxing it to long without a check throws NullPointerException.
        return fileSize;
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
     * @return
     *     The fileId
     */
    public String getFileId() {
        return fileId;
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
    public void setFileSize(Long fileSize) {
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

    /**
     * 
     * @param fileId
     *     The fileId
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

}
