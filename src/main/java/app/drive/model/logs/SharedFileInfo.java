/*
 * Gson fills the file summary nested under a log entry's "fileData" key, each field bound to its
 * annotated JSON key.
 */
package app.drive.model.logs;

import com.google.gson.annotations.SerializedName;

public class SharedFileInfo {

    @SerializedName("_id")
    private String documentId;

    @SerializedName("isFoldersFile")
    private int isFolderFile;

    @SerializedName("description")
    private String description;

    @SerializedName("fileName")
    private String fileName;

    /**
     * Sharing flags are ints read from "isSharedWithMe" and "isVersionSharedWithMe"; either stays
     * 0 when its key is missing, the same as an explicit 0.
     */
    @SerializedName("isSharedWithMe")
    private int isSharedWithMe;

    @SerializedName("isVersionSharedWithMe")
    private int isVersionSharedWithMe;

    @SerializedName("issigndoc")
    private int isSignDoc;

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDocumentId() {
        return documentId;
    }

    public int getIsSharedWithMe() {
        return isSharedWithMe;
    }

    public int getIsVersionSharedWithMe() {
        return isVersionSharedWithMe;
    }

    public int getIsSignDoc() {
        return isSignDoc;
    }
}
