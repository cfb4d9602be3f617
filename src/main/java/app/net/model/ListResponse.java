/*
 * Same JSON shape as the generic reply: message, an int code and an untyped data list, with only
 * the message readable.
 */
package app.net.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse {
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
