/*
 * One signature placement from ContractInfo's coordinates, giving the user, page, x/y spot and
 * signed state, with a setter for each so positions can be edited or built by hand. Gson runs the
 * implicit no-argument constructor, so platform starts as android and keeps that value when the
 * "g" key is missing.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class SignaturePosition {

    @SerializedName("userdetail")
    private UserDetail userDetail;

    /**
     * The page number is kept as text, and no numeric check happens here.
     */
    @SerializedName("pagenumber")
    private String pageNumber;

    @SerializedName("signedstatus")
    private int signedStatus;

    /**
     * Coordinates are raw doubles; absent keys leave 0.0, and nothing here fixes their unit or
     * origin.
     */
    @SerializedName("x")
    private double x;

    @SerializedName("y")
    private double y;

    @SerializedName("_id")
    private String recordId;

    // Serialized under the key the shipped app sends
    @SerializedName("g")
    public String platform = "android";

    public String getRecordId() {
        return recordId;
    }

    // Getters
    public String getPageNumber() {
        return pageNumber;
    }

    public int getSignedStatus() {
        return signedStatus;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSignedStatus(int signedStatus) {
        this.signedStatus = signedStatus;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
