/*
 * Gson maps this response envelope, and its data field holds a Translations object. The code,
 * message and error fields are read from JSON, but only data has accessors.
 */
package api.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Translations data;
    @SerializedName("error")
    private List<Object> error = null;

    /**
     * 
     * @return
     *     The data
     */
    public Translations getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(Translations data) {
        this.data = data;
    }

}
