/*
 * Gson model of one entry in FolderResponse's data list. A file entry fills fileData and a folder
 * entry fills folderData, and whichever key is absent stays null. The other fields keep the
 * entry's ids, type, action and message.
 */
package app.file.detail;

import com.google.gson.annotations.SerializedName;

public class FileActionResponse {

    @SerializedName("fileData")
    private FileDetail fileData;
    @SerializedName("folderData")
    private FolderInfo folderData;
    @SerializedName("_id")
    private String recordId;
    @SerializedName("fileid")
    private String fileId;
    @SerializedName("folderid")
    private String folderId;
    @SerializedName("type")
    private String type;
    @SerializedName("action")
    private String action;
    @SerializedName("userid")
    private String userId;
    /**
     * Stays null when the key is absent, so getMessage may return null.
     */
    @SerializedName("message")
    private String message;

    public FileDetail getFileData() {
        return fileData;
    }

    public FolderInfo getFolderData() {
        return folderData;
    }

    public String getMessage() {
        return message;
    }
}
