/*
 * Organization details nested in UserProfile under the orgInfo key, filled by Gson. Only the
 * thumbnail logo string has a getter. Keys missing from the JSON leave fields null and id at 0.
 */
package app.remote.dto.user;

import com.google.gson.annotations.SerializedName;

public class OrgInfo {

    @SerializedName("thumbsLogo")
    private String thumbsLogo;

    @SerializedName("owner")
    private String owner;

    @SerializedName("uid")
    private String uid;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("name")
    private String name;

    @SerializedName("logo")
    private String logo;

    @SerializedName("id")
    private int id;

    @SerializedName("updatedAt")
    private String updatedAt;


    public String getThumbsLogo() {
        return thumbsLogo;
    }
}
