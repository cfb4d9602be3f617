package app.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the category API response including nested payload and status data.
 */
public class CategoryResponse {
    @SerializedName("code") private int code;
    /**
     * The data key here holds a CategoryPage, whose payload is nested under "response".
     */
    @SerializedName("data") private CategoryPage data;
    @SerializedName("message") private String message;
    @SerializedName("error") private List<Object> errors;

    public CategoryPage getData() {
        return data;
    }

    /**
     * Replaces the page by reference; no copy is made.
     */
    public void setData(CategoryPage data) {
        this.data = data;
    }
}
