/*
 * Gson builds one activity entry from each element of a log listing's "logs" array, nesting the
 * "fileData" object as SharedFileInfo and "folderData" as FolderInfo. Either nested object is null
 * when its key is absent, so reading through them needs a null check.
 */
package app.drive.model.logs;

import com.google.gson.annotations.SerializedName;

public class ActivityLog {

    @SerializedName("_id")
    private String documentId;

    @SerializedName("action")
    private String action;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("fileData")
    private SharedFileInfo fileData;

    @SerializedName("fileid")
    private String fileId;

    /**
     * Held as a String, so Gson reads a JSON string, number or boolean here as text, unlike the
     * int flag isDashboardLog beside it.
     */
    @SerializedName("isArchived")
    private String isArchived;

    @SerializedName("isDashboardLog")
    private int isDashboardLog;

    @SerializedName("folderid")
    private String folderId;

    @SerializedName("folderData")
    private FolderInfo folderData;

    @SerializedName("userid")
    private String userId;

    @SerializedName("message")
    private String message;

    @SerializedName("versionid")
    private String versionId;

    public String getAction() {
        return action;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public SharedFileInfo getFileData() {
        return fileData;
    }

    public FolderInfo getFolderData() {
        return folderData;
    }

    public String getIsArchived() {
        return isArchived;
    }

    public String getMessage() {
        return message;
    }

    public String getVersionId() {
        return versionId;
    }
}
