/*
 * Envelope whose "data" object holds one redirect URL, read as getData().getRedirectUrl(); getData
 * is null when the key is absent.
 */
package app.api.redirect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedirectResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private List<Object> error;

    @SerializedName("data")
    private RedirectUrl data;

    public RedirectUrl getData() {
        return data;
    }
}
