/*
 * Gson holder for storage figures. Total and available storage are long, but usedStorage is an
 * int, so a used value above 2147483647 fails the parse.
 */
package app.model.storage;

import com.google.gson.annotations.SerializedName;

public class StorageInfo {
    @SerializedName("totalStorage") private long totalStorage;
    @SerializedName("usedStorage") private int usedStorage;
    @SerializedName("availableStorage") private long availableStorage;

    public long getAvailableStorage() {
        return availableStorage;
    }

    public long getTotalStorage() {
        return totalStorage;
    }

    public int getUsedStorage() {
        return usedStorage;
    }
}
