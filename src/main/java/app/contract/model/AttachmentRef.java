/*
 * Gson-mapped entry of the contract "attachments" array, holding a stored file reference with its
 * name and size.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class AttachmentRef {

    @SerializedName("mimetype")
    private String mimeType;

    @SerializedName("file")
    private String file;

    @SerializedName("fileName")
    private String fileName;

    /**
     * Boxed, so a missing key leaves null rather than 0.
     */
    @SerializedName("fileSize")
    private Long fileSize;

    // Getters
    public String getFile() { return file; }
    public String getFileName() { return fileName; }
    public Long getFileSize() { return fileSize; }
}
