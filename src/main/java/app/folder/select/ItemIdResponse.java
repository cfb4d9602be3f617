/*
 * Envelope whose data is a single ItemId. code is a boxed Long, so it is null, not 0, when
 * missing.
 */
package app.folder.select;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemIdResponse {

    @SerializedName("code")
    private Long code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ItemId data;
    @SerializedName("error")
    private List<Object> error = null;

    public ItemId getData() {
        return data;
    }
}
