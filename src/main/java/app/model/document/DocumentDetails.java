/*
 * Gson mapping of one document's metadata, filled from the data key of DocumentResponse. No
 * accessor is declared, so its fields are read and written by reflection, as Gson does.
 */
package app.model.document;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Captures the detailed metadata exposed for a single document.
 */
public class DocumentDetails {
    /**
     * Dates and several ids are typed Object, so they take whatever JSON appears. A string stays a
     * String, a number becomes a Double, an object becomes a map, and null stays null.
     */
    @SerializedName("endDate") private Object endDate;
    @SerializedName("tmpStartDate") private Object tmpStartDate;
    @SerializedName("additionalInfo") private List<Object> additionalInfo;
    @SerializedName("contractstatus") private int contractStatus;
    @SerializedName("isDateUpdated") private int isDateUpdated;
    @SerializedName("dateChangeApproved") private List<Object> dateChangeApproved;
    @SerializedName("file") private List<Object> files;
    @SerializedName("fileName") private String fileName;
    @SerializedName("uniqueID") private String uniqueId;
    @SerializedName("thumbfile") private List<Object> thumbFiles;
    @SerializedName("startDate") private Object startDate;
    @SerializedName("tmpEndDate") private Object tmpEndDate;
    @SerializedName("updatedAt") private String updatedAt;
    @SerializedName("googleFileId") private Object googleFileId;
    /**
     * isbin and isDateUpdated are ints, so 0 and 1 parse, but a JSON boolean fails the whole
     * document.
     */
    @SerializedName("isbin") private int binned;
    @SerializedName("lat") private String latitude;
    @SerializedName("viewfileinfo") private List<Object> viewFileInfo;
    @SerializedName("description") private String description;
    @SerializedName("createdAt") private String createdAt;
    @SerializedName("coordinates") private List<Object> coordinates;
    @SerializedName("long") private String longitude;
    @SerializedName("fileType") private String fileType;
    @SerializedName("userId") private String userId;
    @SerializedName("prevCategoryId") private Object prevCategoryId;
    @SerializedName("categoryId") private Object categoryId;
    @SerializedName("issigndoc") private int signDoc;
    @SerializedName("signaturefile") private List<Object> signatureFile;
    /**
     * The key __v is stored as version. As an int field it rejects values outside the int range.
     */
    @SerializedName("__v") private int version;
    /**
     * This class reads the key id, not _id as the listing classes do, so a payload carrying only
     * _id leaves this null.
     */
    @SerializedName("id") private String id;
    @SerializedName("transactionId") private String transactionId;
    @SerializedName("attachmenthash") private String attachmentHash;
    @SerializedName("thumbUrl") private String thumbUrl;
}
