/*
 * Gson envelope for the settings reply, which holds one AppSettings object under "data"; getData
 * returns null when the key is absent.
 */
package api.model.settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsResponse {

    @SerializedName("code")
    private int code;

    /**
     * A single object, unlike the list payloads of the other response envelopes.
     */
    @SerializedName("data")
    private AppSettings data;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    public AppSettings getData() {
        return data;
    }
}
