/*
 * Holds one contract file record as Gson parses it from a category listing. It covers storage,
 * signature, location, bin and date-change data, but only the category id and the "id" key are
 * readable through getters. Nothing validates the data: absent strings and lists stay null, and
 * absent ints stay 0.
 */
package api.model.drive.contracts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractFile {

    @SerializedName("categoryId")
    private String categoryId;

    /**
     * Both "_id" and "id" are mapped, into different fields. getId returns the "id" value, not
     * "_id".
     */
    @SerializedName("_id")
    private String documentId;

    @SerializedName("id")
    private String id;

    @SerializedName("prevCategoryId")
    private String prevCategoryId;

    /**
     * Status is a plain int with no named constants, so callers must compare the raw numbers
     * themselves.
     */
    @SerializedName("contractstatus")
    private int contractStatus;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("thumbfile")
    private List<Object> thumbFile;

    @SerializedName("file")
    private List<Object> file;

    /**
     * The JSON key "long" is a Java keyword, so it can't be a field name; the annotation maps it
     * to longitude. Coordinates stay strings and are not parsed as numbers.
     */
    @SerializedName("long")
    private String longitude;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("signaturefile")
    private List<Object> signatureFile;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("description")
    private String description;

    @SerializedName("viewfileinfo")
    private List<Object> viewFileInfo;

    @SerializedName("lat")
    private String latitude;

    /**
     * Bound to "__v", a document version counter that the server sends along with the record.
     */
    @SerializedName("__v")
    private int version;

    @SerializedName("uniqueID")
    private String uniqueId;

    @SerializedName("coordinates")
    private List<Object> coordinates;

    @SerializedName("thumbUrl")
    private String thumbUrl;

    @SerializedName("userId")
    private String userId;

    /**
     * Bin state and the signed-document marker below are ints, not booleans, so Gson gives a parse
     * error on JSON true or false here.
     */
    @SerializedName("isbin")
    private int isBin;

    @SerializedName("issigndoc")
    private int signDoc;

    @SerializedName("additionalInfo")
    private List<Object> additionalInfo;

    @SerializedName("attachmenthash")
    private String attachmentHash;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("isDateUpdated")
    private int isDateUpdated;

    /**
     * The tmp start and end dates sit apart from startDate and endDate, and all four stay raw
     * strings with no date parsing.
     */
    @SerializedName("tmpEndDate")
    private String tmpEndDate;

    @SerializedName("tmpStartDate")
    private String tmpStartDate;

    @SerializedName("dateChangeApproved")
    private List<Object> dateChangeApproved;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Holds the id the record gives for a Google Drive file; this class never reads it.
     */
    @SerializedName("googleFileId")
    private String googleFileId;

    @SerializedName("startDate")
    private String startDate;

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

}
