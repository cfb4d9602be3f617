/*
 * User profile nested in a login payload under user_info: names, contact details, keys, address,
 * organization and account metadata. Only userId has a getter; Gson fills the rest, but nothing
 * here reads them.
 */
package app.net.model.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("secret")
    private String secret;
    @SerializedName("gender")
    private Object gender;
    @SerializedName("privateKey")
    private String privateKey;

    @SerializedName("publicKey")
    private String publicKey;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("secondaryEmail")
    private String secondaryEmail;
    @SerializedName("userId")
    private String userId;
    @SerializedName("id")
    private String id;
    @SerializedName("profilePic")
    private String profilePic;

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;

    @SerializedName("address")
    private String address;
    @SerializedName("place")
    private String place;
    @SerializedName("zipcode")
    private String zipcode;
    /**
     * organization is a plain string, while orgInfo holds the nested Organization object; each
     * comes from its own key.
     */
    @SerializedName("organization")
    private String organization;

    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    /**
     * invitationToken and owner_user are Object, so each keeps its JSON type: null, string,
     * number, list or map.
     */
    @SerializedName("invitationToken")
    private Object invitationToken;
    @SerializedName("owner_user")
    private Object ownerUser;
    /**
     * Read as a JSON boolean; an absent key means false.
     */
    @SerializedName("owner_org")
    private boolean ownerOrg;
    /**
     * The key is camelCase loginType here, while UserDetails reads login_type.
     */
    @SerializedName("loginType")
    private String loginType;
    @SerializedName("thumbProfile")
    private String thumbProfile;
    @SerializedName("name")
    private String name;
    @SerializedName("orgInfo")
    private Organization orgInfo;

    public String getUserId() {
        return userId;
    }
}
