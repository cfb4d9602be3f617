/*
 * Gson envelope for the sharing call, with code, message and error list beside the SharingData
 * payload; only the payload has a getter.
 */
package app.dashboard.sharing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharingResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private SharingData data;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    public SharingData getData() { return data; }
}
