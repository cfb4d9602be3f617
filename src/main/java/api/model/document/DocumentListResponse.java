package api.model.document;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope for a paged document list; "data" wraps a total count and the page itself.
 */
public class DocumentListResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private PagedResult data;
    @SerializedName("error")
    private List<Object> error = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DocumentListResponse() {
    }

    /**
     * 
     * @return
     *     The data
     */
    public PagedResult getData() {
        // Null when the response has no "data" key, so check it before reading the page.
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(PagedResult data) {
        this.data = data;
    }

}
