package api.model.document;

import com.google.gson.annotations.SerializedName;

/**
 * One page of documents plus the server's total.
 */
public class PagedResult {

    /**
     * Read as sent, not derived from the list size; 0 when the key is missing.
     */
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("response")
    private DocumentList response;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PagedResult() {
    }

    /**
     * 
     * @return
     *     The response
     */
    public DocumentList getResponse() {
        return response;
    }

    /**
     * 
     * @return
     *     The totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * 
     * @param response
     *     The response
     */
    public void setResponse(DocumentList response) {
        this.response = response;
    }

}
