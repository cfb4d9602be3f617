/*
 * One row of a PageResult as Gson fills it. Timestamps stay raw strings, and status is a string
 * here, unlike the integer status of the envelope types. Keys absent from the JSON leave fields
 * null or 0.
 */
package app.remote.dto.page;

import com.google.gson.annotations.SerializedName;

public class FeedItem {

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("id")
    private int id;

    @SerializedName("message")
    private String message;

    @SerializedName("userId")
    private String userId;

    @SerializedName("status")
    private String status;

    @SerializedName("updatedAt")
    private String updatedAt;


    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
