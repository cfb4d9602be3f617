/*
 * Gson model for one entry with an id, a page number kept as a string, a signed status, its
 * UserDetail and an x, y position. Every mapped field has a setter, so callers can build or change
 * the object as well as parse it.
 */
package app.profile;

import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName("_id")
    private String id;

    @SerializedName("pagenumber")
    private String pageNumber;

    @SerializedName("signedstatus")
    private int signedStatus;

    @SerializedName("userdetail")
    private UserDetail userDetail;

    /**
     * The JSON keys x and y map to positionX and positionY as doubles, so fractional coordinates
     * keep their precision; absent keys leave 0.0.
     */
    @SerializedName("x")
    private double positionX;

    @SerializedName("y")
    private double positionY;

    /**
     * Public and not annotated, so Gson writes it under the key platform. The initializer runs in
     * the default constructor, so a parsed object keeps android unless the JSON has a platform
     * key.
     */
    public String platform = "android";

    // Getters
    public String getId() { return id; }
    public String getPageNumber() { return pageNumber; }
    public int getSignedStatus() { return signedStatus; }
    public UserDetail getUserDetail() { return userDetail; }
    public double getPositionX() { return positionX; }
    public double getPositionY() { return positionY; }

    // Setters
    public void setId(String id) { this.id = id; }
    public void setPageNumber(String pageNumber) { this.pageNumber = pageNumber; }
    public void setSignedStatus(int signedStatus) { this.signedStatus = signedStatus; }
    public void setUserDetail(UserDetail userDetail) { this.userDetail = userDetail; }
    public void setPositionX(double positionX) { this.positionX = positionX; }
    public void setPositionY(double positionY) { this.positionY = positionY; }
}
