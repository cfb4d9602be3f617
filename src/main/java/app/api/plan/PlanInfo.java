/*
 * Maps one purchasable plan as Gson parses it: price, storage quotas as longs, feature flags as
 * booleans, limits and ordering numbers as ints, and nested SignatoryContracts counts.
 * PlanListResponse carries a list of these. Four flags, the two separators, recommend and
 * selected, have setters, so code run after parsing can overwrite what the JSON held; every other
 * value is read-only once parsed. Missing keys leave 0, false or null.
 */
package app.api.plan;

import com.google.gson.annotations.SerializedName;

public class PlanInfo {

    /**
     * The "_id" key lands here and has no getter; getId reads the separate "id" key, so the two
     * can differ or either can be null.
     */
    @SerializedName("_id")
    private String documentId;

    /**
     * Object-typed, so a string, number or null all parse; Gson turns a JSON number here into a
     * Double.
     */
    @SerializedName("subscriptionId")
    private Object subscriptionId;

    @SerializedName("name")
    private String name;

    /**
     * A double, so a price such as 9.99 is held as binary floating point, not as an exact decimal.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("description")
    private String description;

    @SerializedName("recommend")
    private boolean recommend;

    @SerializedName("type")
    private int type;

    @SerializedName("orderNumber")
    private int orderNumber;

    @SerializedName("period")
    private int period;

    @SerializedName("isBasicPlanSeparatorAvailable")
    private boolean isBasicPlanSeparatorAvailable;

    @SerializedName("isBusinessPlanSeparatorAvailable")
    private boolean isBusinessPlanSeparatorAvailable;

    /**
     * Object rather than double, so a null or non-numeric value parses without error, unlike the
     * same key in Plan.
     */
    @SerializedName("iosPrice")
    private Object iosPrice;

    /**
     * Storage figures are longs, so values above 2147483647 parse, and getStorage and
     * getTransactionStorage return them unclamped, unlike the file size getters.
     */
    @SerializedName("storage")
    private long storage;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("publicFiles")
    private int publicFiles;

    @SerializedName("transactionStorage")
    private long transactionStorage;

    /**
     * Null when "bSign" is absent, so check getSignInfo before reading its counts.
     */
    @SerializedName("bSign")
    private SignatoryContracts bSign;

    @SerializedName("premiumSupport")
    private boolean premiumSupport;

    @SerializedName("dataRetentionPeriod")
    private int dataRetentionPeriod;

    @SerializedName("anywhereAccess")
    private boolean anywhereAccess;

    @SerializedName("powerSmartContract")
    private boolean powerSmartContract;

    @SerializedName("concurrentShare")
    private int concurrentShare;

    @SerializedName("icon")
    private String icon;

    @SerializedName("autoTimestamp")
    private boolean autoTimestamp;

    @SerializedName("currentPlan")
    private boolean currentPlan;

    @SerializedName("edxTokenSystem")
    private boolean edxTokenSystem;

    @SerializedName("privateTx")
    private boolean privateTx;

    @SerializedName("configuration")
    private boolean configuration;

    @SerializedName("status")
    private String status;

    @SerializedName("__v")
    private int version;

    @SerializedName("uniqueName")
    private String uniqueName;

    @SerializedName("id")
    private String id;

    /**
     * Parsed from "isSelected" if present, else false; setSelected overwrites it, so it holds
     * whatever was set last, parsed or local.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    public int getConcurrentShare() {
        return concurrentShare;
    }

    public int getDataRetentionPeriod() {
        return dataRetentionPeriod;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getPublicFiles() {
        return publicFiles;
    }

    public long getStorage() {
        return storage;
    }

    public long getTransactionStorage() {
        return transactionStorage;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public SignatoryContracts getSignInfo(){
        return bSign;
    }

    public boolean isAnywhereAccess() {
        return anywhereAccess;
    }

    public boolean isAutoTimestamp() {
        return autoTimestamp;
    }

    public boolean isBasicPlanSeparatorAvailable() {
        return isBasicPlanSeparatorAvailable;
    }

    public boolean isBusinessPlanSeparatorAvailable() {
        return isBusinessPlanSeparatorAvailable;
    }

    public boolean isEdxTokenSystem() {
        return edxTokenSystem;
    }

    public boolean isPowerSmartContract() {
        return powerSmartContract;
    }

    public boolean isPremiumSupport() {
        return premiumSupport;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Setter names drop the "is" prefix that the fields keep; each one overwrites the parsed flag.
     */
    public void setBasicPlanSeparatorAvailable(boolean basicPlanSeparatorAvailable) {
        isBasicPlanSeparatorAvailable = basicPlanSeparatorAvailable;
    }

    public void setBusinessPlanSeparatorAvailable(boolean businessPlanSeparatorAvailable) {
        isBusinessPlanSeparatorAvailable = businessPlanSeparatorAvailable;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
