/*
 * One step of a FileDetail "path" list, holding the category id from "_id" and its name from
 * "category_name".
 */
package app.sharing.list.detail;

import com.google.gson.annotations.SerializedName;

public class CategoryInfo {
    @SerializedName("_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
