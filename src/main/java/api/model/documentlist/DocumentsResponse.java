/*
 * Gson maps this response envelope, and its data is a list of DocumentItem.
 */
package api.model.documentlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentsResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * The only field with a getter; it stays null when the JSON has no data key.
     */
    @SerializedName("data")
    private List<DocumentItem> data = null;
    @SerializedName("error")
    private List<Object> error = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DocumentsResponse() {
    }

    /**
     * 
     * @return
     *     The data
     */
    public List<DocumentItem> getData() {
        return data;
    }

}
