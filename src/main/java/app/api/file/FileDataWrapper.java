/*
 * Adds one nesting level: the "fileData" object is parsed into a FileTypeData.
 */
package app.api.file;

import com.google.gson.annotations.SerializedName;

public class FileDataWrapper {

    @SerializedName("fileData")
    private FileTypeData fileData;

    public FileTypeData getFileData() {
        return fileData;
    }

}
