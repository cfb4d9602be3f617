/*
 * Gson data holder for one signer, with name, email, username and signed status, the page as a
 * String, and the x and y position as doubles.
 */
package app.folder.select;

import com.google.gson.annotations.SerializedName;

public class SignerInfo {
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("pagenumber")
    private String pageNumber;
    @SerializedName("signedstatus")
    private int signedStatus;
    @SerializedName("username")
    private String username;
    /**
     * Coordinates are doubles, while pageNumber above is a String kept as sent.
     */
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;

    @SerializedName("_id")
    private String signerId;

    /**
     * These two fields carry no annotation, so Gson writes them under the Java names "platform"
     * and "checked". Their initializers run through the default constructor, so a parse without
     * these keys keeps "android" and false.
     */
    public String platform = "android";
    public boolean checked = false;

    public String getName() {
        return name;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public int getSignedStatus() {
        return signedStatus;
    }

    public String getUsername() {
        return username;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public String getSignerId() {
        return signerId;
    }

    public String getEmail() {
        return email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSignedStatus(int signedStatus) {
        this.signedStatus = signedStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setSignerId(String signerId) {
        this.signerId = signerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
