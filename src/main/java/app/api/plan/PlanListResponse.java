/*
 * Envelope for the plan list: "data" is parsed as a list of PlanInfo, null when the key is absent.
 */
package app.api.plan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanListResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private List<Object> error;

    @SerializedName("data")
    private List<PlanInfo> data;

    public List<PlanInfo> getData() {
        return data;
    }

    /**
     * Replaces the list reference; the PlanInfo objects inside are the caller's own, not copies.
     */
    public void setData(List<PlanInfo> data) {
        this.data = data;
    }
}
