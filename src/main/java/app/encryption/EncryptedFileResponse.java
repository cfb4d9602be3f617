/*
 * Gson envelope for the encrypted file call, with code, message and error list beside the
 * EncryptedFile payload; only the payload has a getter.
 */
package app.encryption;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EncryptedFileResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private EncryptedFile data;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    public EncryptedFile getData() { return data; }
}
