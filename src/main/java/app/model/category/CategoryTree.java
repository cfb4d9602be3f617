package app.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contains category breadcrumbs and the data list returned for a category.
 */
public class CategoryTree {
    /**
     * Either list is null when its key is absent from the JSON.
     */
    @SerializedName("path") private List<CategoryInfo> path;
    @SerializedName("data") private List<CategoryItem> data;

    public List<CategoryItem> getData() {
        return data;
    }

    public List<CategoryInfo> getPath() {
        return path;
    }

    /**
     * Stores the given list by reference; no copy is made.
     */
    public void setData(List<CategoryItem> data) {
        this.data = data;
    }
}
