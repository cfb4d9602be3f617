/*
 * Gson fills one entry of a folder item's "file" array here, binding each field to the JSON key in
 * its annotation; a key missing from the payload leaves null or zero.
 */
package app.drive.model.items;

import com.google.gson.annotations.SerializedName;

public class AttachmentInfo {

    @SerializedName("fileName")
    private String fileName;

    /**
     * This key is lower case, unlike FolderItem's "FileSize"; held as a long, so values beyond
     * int range parse.
     */
    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("_id")
    private String documentId;

    @SerializedName("mimetype")
    private String mimetype;

    @SerializedName("url")
    private String url;

    public String getFileName() {
        return fileName;
    }

    /**
     * Clamps the long size into int range: 2500000000 gives 2147483647, while 4096 and any
     * negative value are returned unchanged.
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

    public String getMimetype() {
        return mimetype;
    }

    public String getUrl() {
        return url;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The int parameter widens into the long field, so sizes set here always come back from
     * getFileSize unclamped.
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

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
