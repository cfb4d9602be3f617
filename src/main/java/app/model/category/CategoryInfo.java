package app.model.category;

import com.google.gson.annotations.SerializedName;

/**
 * Minimal metadata about a category used for navigation breadcrumbs.
 */
public class CategoryInfo {
    @SerializedName("_id") private String id;

    /**
     * Field order does not matter to Gson. id and categoryName are parsed, though only
     * staticCategory has a getter.
     */
    public String getStaticCategory() {
        return staticCategory;
    }

    @SerializedName("category_name") private String categoryName;
    @SerializedName("static_category") private String staticCategory;
}
