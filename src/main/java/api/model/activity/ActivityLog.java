/*
 * Holds one activity-log entry parsed by Gson from JSON, where each JSON key in an annotation
 * fills the private field beneath it and only the creation time, message and users are exposed.
 * Nothing checks the data, so any key missing from the JSON leaves its field null.
 */
package api.model.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityLog {

    @SerializedName("msg")
    private String message;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("action")
    private String action;

    /**
     * Gson fills a List<Object> with generic values: JSON objects become maps, numbers become
     * Double by default, and strings stay strings.
     */
    @SerializedName("info")
    private List<Object> info;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("users")
    private List<Object> users;

    @SerializedName("_id")
    private String logId;

    /**
     * Reads the separate "msg1" key. It is kept apart from "msg" and neither key falls back to the
     * other.
     */
    @SerializedName("msg1")
    private String alternateMessage;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getUsers() {
        return users;
    }
}
