/*
 * Outer Gson model of the profile reply; getData returns the nested UserProfile, or null when the
 * reply has no data object.
 */
package app.remote.dto.user;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private UserProfile data;

    @SerializedName("status")
    private int status;


    public UserProfile getData() {
        return data;
    }
}
