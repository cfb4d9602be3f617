/*
 * User record nested in a login payload under user; only id has a getter, so Gson fills the other
 * fields but nothing here reads them.
 */
package app.net.model.user;

import com.google.gson.annotations.SerializedName;

public class UserDetails {
    @SerializedName("id")
    private String id;
    /**
     * Object-typed fields such as gender, apple_id and deviceType keep whatever JSON type arrives;
     * Gson turns numbers into Double and objects into maps.
     */
    @SerializedName("gender")
    private Object gender;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("apple_id")
    private Object appleId;
    @SerializedName("deviceType")
    private Object deviceType;
    @SerializedName("login_type")
    private String loginType;

    @SerializedName("provider")
    private String provider;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("thumbprofilePicture")
    private String thumbProfilePicture;
    @SerializedName("publickey")
    private String publicKey;
    @SerializedName("privatekey")
    private String privateKey;
    @SerializedName("publickeyindex")
    private int publicKeyIndex;

    /**
     * The verification flags are ints, not booleans; absent keys leave 0.
     */
    @SerializedName("isPhoneVerified")
    private int phoneVerified;
    @SerializedName("isEmailVerified")
    private int emailVerified;
    @SerializedName("isVerified")
    private int verified;


    @SerializedName("createdAt")
    private String createdAt;
    /**
     * __v and _id keep their underscore JSON keys; id, _id, uid and userId are four separate
     * fields, each mapped from its own key.
     */
    @SerializedName("__v")
    private int version;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("_id")
    private String mongoId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("userId")
    private String userId;
    @SerializedName("username")
    private String username;

    public String getId() {
        return id;
    }
}
