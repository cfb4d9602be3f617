/*
 * Gson envelope whose "data" array becomes a list of FileRecord, or null when the key is absent.
 */
package api.model.files.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListResponse {

    @SerializedName("data")
    private List<FileRecord> data;

    public List<FileRecord> getData() {
        return data;
    }
}
