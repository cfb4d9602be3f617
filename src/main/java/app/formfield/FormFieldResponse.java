/*
 * Gson envelope whose data is a list of FormField entries. setData lets a caller swap in a new
 * list, while code, message and error have no accessors.
 */
package app.formfield;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormFieldResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private List<FormField> data;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    // Getters
    public List<FormField> getData() { return data; }

    // Setters
    public void setData(List<FormField> data) { this.data = data; }
}
