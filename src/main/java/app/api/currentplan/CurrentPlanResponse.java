/*
 * Envelope around one CurrentPlanInfo; message, code and error are parsed beside it but only
 * "data" has accessors.
 */
package app.api.currentplan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentPlanResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private List<Object> error;

    @SerializedName("data")
    private CurrentPlanInfo data;

    public CurrentPlanInfo getData() {
        return data;
    }

    /**
     * Replaces the parsed payload; later getData calls return this value.
     */
    public void setData(CurrentPlanInfo data) {
        this.data = data;
    }
}
