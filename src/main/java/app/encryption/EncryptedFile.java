/*
 * Gson model for one encrypted file: name, mimetype and two buffer strings, of which only
 * encBuffer has a getter.
 */
package app.encryption;

import com.google.gson.annotations.SerializedName;

public class EncryptedFile {
    @SerializedName("fileName")
    private String fileName;

    @SerializedName("mimetype")
    private String mimeType;

    @SerializedName("encBuffer")
    private String encBuffer;

    @SerializedName("webEncBuffer")
    private String webEncBuffer;

    /**
     * Returned as the raw string; any decoding is left to the caller.
     */
    public String getEncBuffer() { return encBuffer; }
}
