/*
 * Holds one share-activity entry parsed by Gson. It has the same JSON keys as ActivityLog, but its
 * users list is typed as strings, so Gson turns each element into a String.
 */
package api.model.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareActivity {

    @SerializedName("msg")
    private String message;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("action")
    private String action;

    @SerializedName("info")
    private List<Object> info;

    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * A non-string element, such as a JSON object, makes Gson's parse fail here, where ActivityLog
     * would accept it.
     */
    @SerializedName("users")
    private List<String> users;

    @SerializedName("_id")
    private String logId;

    @SerializedName("msg1")
    private String alternateMessage;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getUsers() {
        return users;
    }
}
