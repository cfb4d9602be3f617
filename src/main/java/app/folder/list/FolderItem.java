/*
 * Gson model of one row of a folder listing. Missing ints read as 0, and missing strings or
 * objects read as null.
 */
package app.folder.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderItem {

    @SerializedName("_id")
    private String recordId;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("name")
    private String name;
    @SerializedName("ownerId")
    private String ownerId;
    @SerializedName("ownername")
    private String ownerName;
    @SerializedName("updatedDate")
    private String updatedDate;
    @SerializedName("moduleType")
    private String moduleType;
    @SerializedName("type")
    private String type;
    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives (String, Double, map or
     * list) and callers must check the type.
     */
    @SerializedName("categoryId")
    private Object categoryId;
    @SerializedName("categoryName")
    private List<Object> categoryName = null;
    @SerializedName("icon")
    private String icon;
    /**
     * Read from "isbin" and returned as an int by isBin, 0 when absent.
     */
    @SerializedName("isbin")
    private int isBin;

    public String getFileType() {
        return fileType;
    }

    public String getRecordId() {
        return recordId;
    }

    public int isBin() {
        return isBin;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getType() {
        return type;
    }
}
