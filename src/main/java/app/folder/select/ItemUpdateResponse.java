/*
 * Envelope whose data is a SignerInfo. setData lets the parsed data be replaced after Gson fills
 * it, and code is null when missing.
 */
package app.folder.select;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemUpdateResponse {

    @SerializedName("code")
    private Long code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private SignerInfo data;
    @SerializedName("error")
    private List<Object> error = null;

    public void setData(SignerInfo data) {
        this.data = data;
    }

    public SignerInfo getData() {
        return data;
    }
}
