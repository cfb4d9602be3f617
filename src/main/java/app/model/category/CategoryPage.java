/*
 * Sits between CategoryResponse and CategoryTree: Gson fills totalCount and the response object
 * from JSON, and setResponse lets code replace that tree after parsing.
 */
package app.model.category;

import com.google.gson.annotations.SerializedName;

/**
 * Holder for the category response payload and page details.
 */
public class CategoryPage {
    @SerializedName("totalCount") private int totalCount;
    @SerializedName("response") private CategoryTree response;

    public CategoryTree getResponse() {
        return response;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setResponse(CategoryTree response) {
        this.response = response;
    }
}
