package api.model.signature;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of signature documents with the server's total, which is read as sent and not computed
 * from data.
 */
public class DocumentPage {

    /**
     * 0 when the key is missing.
     */
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("data")
    private List<SignDocumentDetails> data = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DocumentPage() {
    }

    /**
     * 
     * @return
     *     The data
     */
    public List<SignDocumentDetails> getData() {
        return data;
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
     * @param data
     *     The data
     */
    public void setData(List<SignDocumentDetails> data) {
        this.data = data;
    }

}
