/*
 * Middle layer of the file listing: the key "responce" must match exactly for getResponse to
 * return non-null, and totalCount stays 0 when its key is absent.
 */
package app.drive.model.files;

import com.google.gson.annotations.SerializedName;

public class FileListResponse {

    @SerializedName("responce")
    private FileListData response;

    @SerializedName("totalCount")
    private int totalCount;

    public FileListData getResponse() {
        return response;
    }


    public int getTotalCount() {
        return totalCount;
    }


    public void setResponse(FileListData response) {
        this.response = response;
    }


}
