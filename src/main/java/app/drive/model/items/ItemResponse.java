/*
 * Gson envelope for the item listing: its "data" object becomes the ItemListResponse that getData
 * returns, while each "error" element stays a generic Gson value.
 */
package app.drive.model.items;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemResponse {

    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ItemListResponse data;

    public ItemListResponse getData() {
        return data;
    }

    public void setData(ItemListResponse data) {
        this.data = data;
    }
}
