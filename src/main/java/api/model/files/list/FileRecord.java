/*
 * Holds one file entry from a file listing, parsed by Gson. It carries most of ContractFile's
 * fields, but not "_id" or the contract date fields. Only the category id and "id" are exposed, so
 * anything else needs a new getter.
 */
package api.model.files.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileRecord {

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("id")
    private String id;

    @SerializedName("prevCategoryId")
    private String prevCategoryId;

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
     * The Java keyword "long" can't be a field name, so the annotation maps the key to longitude,
     * which stays a string.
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
     * "__v" is the record's version counter; it reads as 0 when the key is absent.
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
     * Bin state and the signed-document marker are ints, so JSON true or false values fail to
     * parse.
     */
    @SerializedName("isbin")
    private int isBin;

    @SerializedName("issigndoc")
    private int signDoc;

    @SerializedName("additionalInfo")
    private List<Object> additionalInfo;

    @SerializedName("attachmenthash")
    private String attachmentHash;

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

}
