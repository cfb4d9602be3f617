/*
 * One device entry in a device-list reply, read-only once Gson fills it; keys missing from the
 * JSON leave null, or false for primaryDevice.
 */
package app.net.model.device;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("primaryDevice")
    private boolean primaryDevice;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("deviceId")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean isPrimaryDevice() {
        return primaryDevice;
    }
}
