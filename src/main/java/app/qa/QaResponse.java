/*
 * Gson envelope for the question and answer call, with a list of QaItem entries beside code,
 * message and error.
 */
package app.qa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QaResponse {
    /**
     * A boxed Long, so a response without code leaves it null instead of 0.
     */
    @SerializedName("code")
    private Long code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<QaItem> data;

    @SerializedName("error")
    private List<Object> errors;

    public List<QaItem> getData() { return data; }
}
