/*
 * Holds the "id" string from a response's data object, or null when absent.
 */
package app.folder.select;

import com.google.gson.annotations.SerializedName;

public class ItemId {

    @SerializedName("id")
    private String itemId;

    public String getItemId() {
        return itemId;
    }
}
