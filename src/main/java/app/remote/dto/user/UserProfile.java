/*
 * User record that Gson fills from the data object of ProfileResponse. Each field follows its JSON
 * key through @SerializedName, and snake_case keys map to camelCase fields. A nested orgInfo
 * object becomes an OrgInfo. Flags come in two shapes: twoAuth is a boolean, while isEmailVerified
 * and kycApproved are integers. Getters expose only some of the fields; the rest are just held.
 */
package app.remote.dto.user;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("resetPasswordExpires")
    private String resetPasswordExpires;

    @SerializedName("phone")
    private String phone;

    @SerializedName("resetPasswordToken")
    private String resetPasswordToken;

    @SerializedName("dob")
    private String dob;

    @SerializedName("organization")
    private String organization;

    @SerializedName("secondaryEmail")
    private String secondaryEmail;

    /**
     * Held as a plain int; a missing key leaves it at 0.
     */
    @SerializedName("resendEmailTimeExpire")
    private int resendEmailTimeExpire;

    @SerializedName("status")
    private int status;

    @SerializedName("twoAuth")
    private boolean twoAuth;

    @SerializedName("profileName")
    private String profileName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("loginType")
    private String loginType;

    /**
     * The JSON key owner_org maps to ownerOrg; first_name, last_name and owner_user below use the
     * same mapping.
     */
    @SerializedName("owner_org")
    private String ownerOrg;

    @SerializedName("privateKey")
    private String privateKey;

    @SerializedName("publicKey")
    private String publicKey;

    @SerializedName("secret")
    private String secret;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("isEmailVerified")
    private int isEmailVerified;

    /**
     * An integer from the JSON, not a boolean; getKycApproved returns the raw value unchanged.
     */
    @SerializedName("kycApproved")
    private int kycApproved;

    @SerializedName("createdAt")
    private String createdAt;

    /**
     * Null when the reply has no orgInfo object, so callers of getOrgInfo must allow for null.
     */
    @SerializedName("orgInfo")
    private OrgInfo orgInfo;

    @SerializedName("place")
    private String place;

    @SerializedName("id")
    private int id;

    @SerializedName("invitationToken")
    private String invitationToken;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("email")
    private String email;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("address")
    private String address;

    @SerializedName("thumbProfile")
    private String thumbProfile;

    @SerializedName("profilePic")
    private String profilePic;

    @SerializedName("cropProfilePicture")
    private String cropProfilePicture;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("userId")
    private String userId;

    @SerializedName("owner_user")
    private String ownerUser;

    @SerializedName("zipcode")
    private String zipcode;


    public String getCountryCode() {
        return countryCode;
    }

    public String getCropProfilePicture() {
        return cropProfilePicture;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public int getKycApproved() {
        return kycApproved;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoginType() {
        return loginType;
    }

    public OrgInfo getOrgInfo() {
        return orgInfo;
    }

    public String getOwnerOrg() {
        return ownerOrg;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfileName() {
        return profileName;
    }

    public int getResendEmailTimeExpire() {
        return resendEmailTimeExpire;
    }

    public String getSecondaryEmail() {
        return secondaryEmail;
    }

    /**
     * Uses the is-prefix for a boolean getter; returns false when the key was absent.
     */
    public boolean isTwoAuth() {
        return twoAuth;
    }

    public String getUserId() {
        return userId;
    }
}
