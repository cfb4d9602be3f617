/*
 * One subscription record: status strings, the purchased Plan, a price, and start, end and
 * purchase dates kept as raw strings that callers must parse themselves.
 */
package app.api.subscription;

import com.google.gson.annotations.SerializedName;

public class Subscription {

    @SerializedName("expiryStatus")
    private String expiryStatus;

    @SerializedName("_id")
    private String documentId;

    /**
     * Null when "plan" is absent; getPlan returns it as is.
     */
    @SerializedName("plan")
    private Plan plan;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("subscription")
    private int subscription;

    /**
     * The subscription's own price, separate from the nested plan's price; getPrice returns this
     * one.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("status")
    private String status;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("purchaseDate")
    private String purchaseDate;

    public String getEndDate() {
        return endDate;
    }

    public String getDocumentId() {
        return documentId;
    }

    public Plan getPlan() {
        return plan;
    }

    public double getPrice() {
        return price;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }
}
