/*
 * Envelope read only for its message text; code, error and an untyped data list are parsed but
 * have no accessors.
 */
package app.api.status;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private List<Object> error;

    @SerializedName("data")
    private List<Object> data;

    public String getMessage() {
        return message;
    }


}
