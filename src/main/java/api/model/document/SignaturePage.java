package api.model.document;

import com.google.gson.annotations.SerializedName;

/**
 * One signature spot on a document page, listed under a document's "coordinates".
 */
public class SignaturePage {

    /**
     * Kept as text, so ordering by it is textual: "10" sorts before "2".
     */
    @SerializedName("pagenumber")
    private String pageNumber;
    @SerializedName("userdetail")
    private UserInfo userDetail;
    /**
     * Boxed, so a missing key gives null rather than 0.
     */
    @SerializedName("signedstatus")
    private Long signedStatus;
    /**
     * Null when absent; unboxing it to double then throws NullPointerException.
     */
    @SerializedName("x")
    private Double positionX;
    @SerializedName("y")
    private Double positionY;
    /**
     * Bound to this entry's own "_id" key.
     */
    @SerializedName("_id")
    private String documentId;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SignaturePage() {
    }

    /**
     * 
     * @return
     *     The pageNumber
     */
    public String getPageNumber() {
        return pageNumber;
    }

    /**
     * 
     * @return
     *     The signedStatus
     */
    public Long getSignedStatus() {
        return signedStatus;
    }

    /**
     * 
     * @return
     *     The userDetail
     */
    public UserInfo getUserDetail() {
        return userDetail;
    }


    /**
     * 
     * @return
     *     The positionX
     */
    public Double getPositionX() {
        return positionX;
    }

    /**
     * 
     * @return
     *     The positionY
     */
    public Double getPositionY() {
        return positionY;
    }

    /**
     * 
     * @return
     *     The documentId
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * 
     * @param pageNumber
     *     The pagenumber
     */
    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 
     * @param signedStatus
     *     The signedstatus
     */
    public void setSignedStatus(Long signedStatus) {
        this.signedStatus = signedStatus;
    }

    /**
     * 
     * @param userDetail
     *     The userdetail
     */
    public void setUserDetail(UserInfo userDetail) {
        this.userDetail = userDetail;
    }



    /**
     * 
     * @param positionX
     *     The x
     */
    public void setPositionX(Double positionX) {
        this.positionX = positionX;
    }

    /**
     * 
     * @param positionY
     *     The y
     */
    public void setPositionY(Double positionY) {
        this.positionY = positionY;
    }

    /**
     * 
     * @param documentId
     *     The _id
     */
    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

}
