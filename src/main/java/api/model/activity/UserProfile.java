/*
 * Holds one user's profile plus that user's activity history, all parsed by Gson from an entry in
 * ShareListResponse's data list. Each history list (share, remove, validate, public share, view,
 * download) maps to its own entry type. Most of those types keep only a createdAt string, so for
 * that history the code can see when each event happened but no other detail. Every list getter
 * returns the parsed list itself, or null when its key is missing.
 */
package api.model.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile {

    /**
     * Entries here are ShareActivity, whose users are strings, while removeFileInfo below uses
     * ActivityLog, whose users are untyped objects.
     */
    @SerializedName("shareFileInfo")
    private List<ShareActivity> shareFileInfo;

    @SerializedName("removeFileInfo")
    private List<ActivityLog> removeFileInfo;

    /**
     * Kept as a raw string, so Gson does no numeric or boolean conversion on it.
     */
    @SerializedName("shared")
    private String shared;

    @SerializedName("validateInfo")
    private List<ValidateEntry> validateInfo;

    @SerializedName("role")
    private String role;

    @SerializedName("publicShareInfo")
    private List<PublicShareEntry> publicShareInfo;

    @SerializedName("username")
    private String username;

    @SerializedName("profilePicture")
    private String profilePicture;

    @SerializedName("email")
    private String email;

    @SerializedName("viewInfo")
    private List<ViewEntry> viewInfo;

    /**
     * Download events keep only their createdAt, because TimestampInfo has no other field.
     */
    @SerializedName("downloadFileInfo")
    private List<TimestampInfo> downloadFileInfo;

    @SerializedName("name")
    private String name;

    @SerializedName("_id")
    private String id;

    @SerializedName("orderDate")
    private String orderDate;

    /**
     * Bound to the one-letter JSON key "i"; Gson stores it as a string as it arrives.
     */
    @SerializedName("i")
    private String serial;

    /**
     * A primitive int: when the key is absent, Gson leaves it at 0, so a missing count cannot be
     * told apart from a real zero.
     */
    @SerializedName("shareCount")
    private int shareCount;

    @SerializedName("thumbprofilePicture")
    private String thumbProfilePicture;

    public List<TimestampInfo> getDownloadFileInfo() {
        return downloadFileInfo;
    }

    public String getEmail() {
        return email;
    }

    public String getSerial() {
        return serial;
    }

    public String getName() {
        return name;
    }

    public List<PublicShareEntry> getPublicShareInfo() {
        return publicShareInfo;
    }

    public List<ActivityLog> getRemoveFileInfo() {
        return removeFileInfo;
    }

    public String getRole() {
        return role;
    }

    public List<ShareActivity> getShareFileInfo() {
        return shareFileInfo;
    }

    public String getShared() {
        return shared;
    }

    public String getThumbProfilePicture() {
        return thumbProfilePicture;
    }

    public String getUsername() {
        return username;
    }

    public List<ValidateEntry> getValidateInfo() {
        return validateInfo;
    }

    public List<ViewEntry> getViewInfo() {
        return viewInfo;
    }
}
