/*
 * Wraps a category list reply. Gson maps "code", "message", "error" and "data" onto fields, and
 * only the list under "data" is exposed.
 */
package app.category.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("code")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("data")
    private List<CategoryItem> categories;

    public List<CategoryItem> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryItem> categories) {
        this.categories = categories;
    }

}
