/*
 * Value under ApiResponse.data, holding a totalCount with no getter and the list of FileInfo
 * entries under its own "data" key.
 */
package app.files.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListData {

    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("data")
    private List<FileInfo> files;

    public List<FileInfo> getFiles() {
        return files;
    }
}
