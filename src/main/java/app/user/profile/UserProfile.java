/*
 * Serializable Gson model of a user's profile. Every number is a boxed Integer, so a missing key
 * gives null, and unboxing it into an int throws NullPointerException.
 */
package app.user.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    /**
     * Static, so Gson ignores it; it pins the class version for Java serialization.
     */
    private final static long serialVersionUID = -8890508478087746949L;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("fileCount")
    @Expose
    private Integer fileCount;
    /**
     * Read from "isProfileVerified" as an Integer, not a boolean.
     */
    @SerializedName("isProfileVerified")
    @Expose
    private Integer profileVerified;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profilePicture")
    @Expose
    private String profilePicture;
    /**
     * Filled from the snake_case key "tree_count"; the other keys are camelCase.
     */
    @SerializedName("tree_count")
    @Expose
    private Integer treeCount;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Null when "visitCount" is absent, so check it before unboxing.
     */
    @SerializedName("visitCount")
    @Expose
    private Integer visitCount;
    @SerializedName("currentPlanName")
    @Expose
    private String currentPlanName;
    @SerializedName("currentPlanId")
    @Expose
    private String currentPlanId;

    public String getBio() {
        return bio;
    }

    public Integer getFileCount() {
        return fileCount;
    }

    public Integer getProfileVerified() {
        return profileVerified;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public Integer getTreeCount() {
        return treeCount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUsername() {
        return username;
    }

    public Integer getVisitCount() {
        return visitCount;
    }
}
