/*
 * Owner profile nested in ContractInfo under ownerInfo, holding picture links, email, names and
 * the user id. Every field except email has a getter.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * The thumbnail and the full picture come from separate keys, and either one reads as null
     * when its key is absent.
     */
    @SerializedName("thumbprofilePicture")
    private String thumbProfilePicture;

    @SerializedName("profilePicture")
    private String profilePicture;

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    @SerializedName("_id")
    private String id;

    @SerializedName("displayName")
    private String displayName;

    // Getters
    public String getName() { return name; }
    public String getThumbProfilePicture() { return thumbProfilePicture; }
    public String getUsername() { return username; }
    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getProfilePicture() { return profilePicture; }
}
