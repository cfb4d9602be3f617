/*
 * Login reply envelope that pairs a numeric status and message with the LoginData payload;
 * authStatus is read by Gson but has no getter.
 */
package app.net.model.user;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("authStatus")
    private int authStatus;
    @SerializedName("data")
    private LoginData data;
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;

    public LoginData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns 0 when the JSON has no status key.
     */
    public int getStatus() {
        return status;
    }
}
