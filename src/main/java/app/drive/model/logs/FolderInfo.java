/*
 * Gson fills the folder summary nested under a log entry's "folderData" key.
 */
package app.drive.model.logs;

import com.google.gson.annotations.SerializedName;

public class FolderInfo {

    @SerializedName("_id")
    private String documentId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("categoryLevel")
    private int categoryLevel;

    @SerializedName("issigned")
    private int isSigned;

    /**
     * Typed Object, so Gson picks the Java type from the JSON: by default a string stays a String,
     * a number becomes a Double, and an object becomes a map.
     */
    @SerializedName("icon")
    private Object icon;

    @SerializedName("defaultopts")
    private int defaultOpts;

    @SerializedName("isSubFolder")
    private int isSubFolder;

    public String getCategoryName() {
        return categoryName;
    }

    public int getDefaultOpts() {
        return defaultOpts;
    }

    public String getDocumentId() {
        return documentId;
    }

    public int getIsSigned() {
        return isSigned;
    }
}
