/*
 * Snapshot of a plan as nested inside a Subscription, with ids, price, quotas and a
 * SignatoryQuota; only the name and creation timestamp are exposed. Its keys overlap PlanInfo's,
 * but several field types differ.
 */
package app.api.subscription;

import com.google.gson.annotations.SerializedName;

public class Plan {

    @SerializedName("_id")
    private String documentId;

    @SerializedName("subscriptionId")
    private String subscriptionId;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private double price;

    @SerializedName("description")
    private String description;

    @SerializedName("type")
    private int type;

    @SerializedName("orderNumber")
    private int orderNumber;

    @SerializedName("period")
    private int period;

    /**
     * A primitive double: a JSON null leaves 0.0, and a non-numeric string makes the parse fail,
     * whereas PlanInfo accepts any value here.
     */
    @SerializedName("iosPrice")
    private double iosPrice;

    @SerializedName("storage")
    private long storage;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("publicFiles")
    private int publicFiles;

    @SerializedName("bSign")
    private SignatoryQuota bSign;

    /**
     * Object here, while PlanInfo reads "icon" as a string.
     */
    @SerializedName("icon")
    private Object icon;

    @SerializedName("concurrentShare")
    private int concurrentShare;

    @SerializedName("uniqueName")
    private String uniqueName;

    @SerializedName("privateTx")
    private boolean privateTx;

    @SerializedName("configuration")
    private boolean configuration;

    @SerializedName("__v")
    private int version;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return name;
    }
}
