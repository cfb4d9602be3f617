/*
 * Gson model of one signer: identity fields, a signed status, and a placement given as x/y
 * coordinates on a page number, plus a View reference and a platform tag that defaults to android.
 */
package api.model;

import android.view.View;

import com.google.gson.annotations.SerializedName;

public class SignerInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;
    @SerializedName("signedstatus")
    public int signedStatus;
    @SerializedName("userName")
    public String userName;
    @SerializedName("email")
    public String email;
    @SerializedName("posX")
    public double posX;
    @SerializedName("posY")
    public double posY;
    @SerializedName("pageNumber")
    public int pageNumber;
    @SerializedName("draggableUserView")
    public View draggableUserView;
    @SerializedName("userId")
    public String userId;
    public String platform="android";

}
