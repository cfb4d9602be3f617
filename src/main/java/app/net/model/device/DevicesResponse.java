/*
 * Wraps a list of DeviceInfo entries and a last-password-update string; Gson builds each element
 * as DeviceInfo from the declared generic type.
 */
package app.net.model.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevicesResponse {
    @SerializedName("lastPasswordUpdate")
    private String lastPasswordUpdate;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    /**
     * Null, not an empty list, when the JSON has no data key.
     */
    @SerializedName("data")
    private List<DeviceInfo> data;

    public List<DeviceInfo> getData() {
        return data;
    }

    public String getLastPasswordUpdate() {
        return lastPasswordUpdate;
    }
}
