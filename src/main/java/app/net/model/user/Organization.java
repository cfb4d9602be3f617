/*
 * Organization record nested in UserInfo as orgInfo; Gson fills it, but it has no getters.
 * timezone and countryCode are Object, so each keeps whatever JSON type arrives: null, string,
 * number or map.
 */
package app.net.model.user;

import com.google.gson.annotations.SerializedName;

public class Organization {
    @SerializedName("id")
    private int id;
    @SerializedName("timezone")
    private Object timezone;
    @SerializedName("logo")
    private String logo;
    @SerializedName("name")
    private String name;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("countryCode")
    private Object countryCode;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("uid")
    private String uid;
    @SerializedName("owner")
    private String owner;
    @SerializedName("thumbsLogo")
    private String thumbsLogo;
}
