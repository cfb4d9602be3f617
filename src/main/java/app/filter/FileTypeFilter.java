/*
 * Holds one Gson-parsed "allType" flag, which is false when the key is absent.
 */
package app.filter;

import com.google.gson.annotations.SerializedName;

public class FileTypeFilter {
    @SerializedName("allType")
    private boolean allType;

    public boolean isAllType() {
        return allType;
    }
}
