/*
 * Top-level Gson envelope for a share-list reply; callers reach the parsed profiles through
 * getData, which is null when "data" is absent.
 */
package api.model.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareListResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private List<UserProfile> data;

    @SerializedName("message")
    private String message;

    /**
     * Bound to the JSON key "error", which is singular, even though the field name is plural.
     */
    @SerializedName("error")
    private List<Object> errors;

    public List<UserProfile> getData() {
        return data;
    }
}
