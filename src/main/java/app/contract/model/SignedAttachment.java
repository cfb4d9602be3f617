/*
 * One entry of the contract's signedattachments list, holding the stored file, its size and a
 * signedBuffer string; mimetype and fileName are read but have no getter.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class SignedAttachment {

    @SerializedName("file")
    private String file;

    @SerializedName("signedBuffer")
    private String signedBuffer;

    @SerializedName("mimetype")
    private String mimeType;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("fileSize")
    private Long fileSize;

    // Getters
    public String getFile() { return file; }
    public Long getFileSize() { return fileSize; }
    public String getSignedBuffer() { return signedBuffer; }
}
