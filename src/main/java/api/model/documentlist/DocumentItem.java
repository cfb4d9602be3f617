/*
 * Gson maps one entry of a document list response. Many fields are read from JSON, but getters
 * expose only the file name and id. The list fields are typed List<Object>, so Gson fills them
 * with its generic maps, lists, strings and doubles rather than typed model objects.
 */
package api.model.documentlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentItem {

    @SerializedName("attachmenthash")
    private String attachmenthash;
    /**
     * Held as an int, so an absent key reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("contractstatus")
    private int contractstatus;
    @SerializedName("isbin")
    private int isbin;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("description")
    private String description;
    @SerializedName("uniqueID")
    private String uniqueID;
    /**
     * Starts null and stays null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("file")
    private List<Object> file = null;
    @SerializedName("thumbfile")
    private List<Object> thumbfile = null;
    @SerializedName("coordinates")
    private List<Object> coordinates = null;
    @SerializedName("issigndoc")
    private int issigndoc;
    @SerializedName("prevCategoryId")
    private String prevCategoryId;
    /**
     * The key here is "id", not the "_id" used by the other models.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("signaturefile")
    private List<Object> signaturefile = null;
    /**
     * The JSON key "long" is a Java keyword, so the field takes this name and the annotation maps
     * it.
     */
    @SerializedName("long")
    private String _long;
    @SerializedName("lat")
    private String lat;
    @SerializedName("transactionId")
    private String transactionId;
    /**
     * Maps the JSON key "__v".
     */
    @SerializedName("__v")
    private int v;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("viewfileinfo")
    private List<Object> viewfileinfo = null;
    @SerializedName("thumbUrl")
    private String thumbUrl;
    @SerializedName("additionalInfo")
    private List<Object> additionalInfo = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DocumentItem() {
    }

    /**
     * 
     * @return
     *     The fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

}
