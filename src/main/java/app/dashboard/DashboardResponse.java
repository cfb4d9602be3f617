/*
 * Gson envelope for the dashboard call, with code, message and error list beside the DashboardData
 * payload; only the payload has a getter.
 */
package app.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private DashboardData data;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    /**
     * Null when the JSON has no data key.
     */
    public DashboardData getData() { return data; }
}
