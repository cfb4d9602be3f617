/*
 * Gson data holder for one user: email, id from "_id", profile picture string and username, of
 * which only the username has a getter.
 */
package app.sharing.list.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("email")
    private String email;

    @SerializedName("_id")
    private String userId;

    @SerializedName("profilePicture")
    private String profilePicture;

    @SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }

}
