/*
 * Generic reply that Gson fills from the JSON keys message, code and data; callers can read only
 * the message.
 */
package app.net.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<Object> data;

    public String getMessage() {
        return message;
    }
}
