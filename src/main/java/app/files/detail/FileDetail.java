/*
 * Gson target for a single file record under FileDetailResponse.data. It mirrors many fields of a
 * list entry, but leaves its attachment, thumbnail, signature and view-info arrays untyped, and
 * exposes only the id.
 */
package app.files.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileDetail {

    /**
     * Holds the "_id" key; getRecordId does not return this value but the separate "id" key below.
     */
    @SerializedName("_id")
    private String documentId;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("description")
    private String description;

    @SerializedName("categoryId")
    private String categoryId;

    /**
     * Filled only from "id"; if a payload carries just "_id", getRecordId returns null.
     */
    @SerializedName("id")
    private String recordId;

    @SerializedName("thumbUrl")
    private String thumbUrl;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("isbin")
    private int isBin;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("lat")
    private String latitude;

    @SerializedName("long")
    private String longitude;

    /**
     * These lists are untyped, so Gson turns each element into a map, list, String, Double or
     * Boolean.
     */
    @SerializedName("thumbfile")
    private List<Object> thumbFiles;

    @SerializedName("signaturefile")
    private List<Object> signatureFiles;

    @SerializedName("prevCategoryId")
    private String prevCategoryId;

    @SerializedName("additionalInfo")
    private List<Object> additionalInfo;

    @SerializedName("uniqueID")
    private String uniqueId;

    /**
     * The int fields default to 0 when their key is absent, and a non-whole number fails the
     * parse.
     */
    @SerializedName("contractstatus")
    private int contractStatus;

    @SerializedName("__v")
    private int version;

    @SerializedName("file")
    private List<Object> files;

    @SerializedName("issigndoc")
    private int isSignDoc;

    @SerializedName("viewfileinfo")
    private List<Object> viewFileInfo;

    @SerializedName("attachmenthash")
    private String attachmentHash;

    @SerializedName("userId")
    private String userId;

    // Getters
    public String getRecordId() { return recordId; }

}
