package api.model.signature;

import com.google.gson.annotations.SerializedName;

/**
 * Signature-model twin of SignaturePage. Here signedstatus is a primitive int, so a missing key
 * reads as 0, not null. Java's implicit no-argument constructor serves Gson.
 */
public class PageSignature {

    /**
     * Page number as text, so "10" sorts before "2".
     */
    @SerializedName("pagenumber")
    private String pageNumber;
    @SerializedName("userdetail")
    private Signer userDetail;
    @SerializedName("signedstatus")
    private int signedStatus;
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
    private String signatureId;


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
    public int getSignedStatus() {
        return signedStatus;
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
     *     The signatureId
     */
    public String getSignatureId() {
        return signatureId;
    }

    /**
     * 
     * @return
     *     The userDetail
     */
    public Signer getUserDetail() {
        return userDetail;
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
    public void setSignedStatus(int signedStatus) {
        this.signedStatus = signedStatus;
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
     * @param signatureId
     *     The _id
     */
    public void setSignatureId(String signatureId) {
        this.signatureId = signatureId;
    }

    /**
     *
     * @param userDetail
     *     The userdetail
     */
    public void setUserDetail(Signer userDetail) {
        this.userDetail = userDetail;
    }
}
