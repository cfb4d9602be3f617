/*
 * Envelope whose data is a single ShareMeta, or null when "data" is absent.
 */
package app.share.meta;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ShareMeta data;
    @SerializedName("error")
    private List<Object> error = null;

    public ShareMeta getData() {
        return data;
    }
}
