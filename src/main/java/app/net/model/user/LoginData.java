/*
 * Payload of a login reply: tokens, user id, contact and device details, flags, and two nested
 * user objects, user_info as UserInfo and user as UserDetails. Gson fills every field, but
 * refreshToken, expiresIn and deviceType have no getter.
 */
package app.net.model.user;

import com.google.gson.annotations.SerializedName;

public class LoginData {
    /**
     * Read as a JSON boolean; a missing key leaves false.
     */
    @SerializedName("deviceCategory")
    private boolean deviceCategory;
    @SerializedName("token")
    private String token;
    /**
     * app_token is a separate key from token, and getAppToken and getToken return them
     * independently.
     */
    @SerializedName("app_token")
    private String appToken;
    @SerializedName("userId")
    private String userId;
    @SerializedName("refreshToken")
    private String refreshToken;
    /**
     * Kept as a string, so any numeric expiry must be parsed by whoever reads it.
     */
    @SerializedName("expiresIn")
    private String expiresIn;
    @SerializedName("phone")
    private String phone;
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("user")
    private UserDetails user;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("authenticator")
    private boolean authenticator;
    @SerializedName("profilePic")
    private String profilePic;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("email")
    private String email;
    /**
     * An int that defaults to 0 when the key is absent; callers compare the number itself, since
     * no boolean view is offered.
     */
    @SerializedName("kycApproved")
    private int kycApproved;

    public String getAppToken() {
        return appToken;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEmail() {
        return email;
    }

    public int getKycApproved() {
        return kycApproved;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserDetails getUser() {
        return user;
    }

    public boolean isAuthenticator() {
        return authenticator;
    }

    public boolean isDeviceCategory() {
        return deviceCategory;
    }
}
