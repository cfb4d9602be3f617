/*
 * Gson maps this response envelope, and its data is a list of ApprovalEntry.
 */
package api.model.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Has no null initializer, unlike error, but an absent data key still leaves it null.
     */
    @SerializedName("data")
    private List<ApprovalEntry> data;
    @SerializedName("error")
    private List<Object> error = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public HistoryResponse() {
    }

    /**
     * 
     * @return
     *     The data
     */
    public List<ApprovalEntry> getData() {
        return data;
    }
}
