/*
 * Outer Gson model of a paged reply: the data object becomes a PageResult, held next to status and
 * message.
 */
package app.remote.dto.page;

import com.google.gson.annotations.SerializedName;

public class DataEnvelope {

    @SerializedName("data")
    private PageResult data;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;


    public PageResult getData() {
        return data;
    }

}
