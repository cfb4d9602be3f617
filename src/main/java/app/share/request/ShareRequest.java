/*
 * Body for a share call, filled through public fields. Every value is a String, including
 * permission flags, limits and dates. Gson omits fields left null unless it is built with
 * serializeNulls.
 */
package app.share.request;

import com.google.gson.annotations.SerializedName;

public class ShareRequest {

    @SerializedName("fileId")
    public String  fileId;
    @SerializedName("name")
    public String name;
    @SerializedName("versionIds")
    public String versionIds;
    @SerializedName("sharedUserId")
    public String sharedUserId;
    @SerializedName("ownerId")
    public String ownerId;
    @SerializedName("passCode")
    public String passCode;
    @SerializedName("type")
    public String type;
    @SerializedName("editable")
    public String editable;
    @SerializedName("downloadable")
    public String downloadable;
    @SerializedName("shareable")
    public String shareable;
    @SerializedName("accessLimit")
    public String accessLimit;
    @SerializedName("expDate")
    public String expDate;
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("defaultID")
    public String defaultID;
    /**
     * Sent under the snake_case key "qr_type", unlike the camelCase keys above.
     */
    @SerializedName("qr_type")
    public String qrType;
}
