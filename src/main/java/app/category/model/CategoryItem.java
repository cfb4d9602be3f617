/*
 * Holds one category record that Gson builds from JSON, filling each private field from the key
 * named in its SerializedName annotation. Only the name, default options and id can be read or
 * changed from code. The other fields are set only during deserialization.
 */
package app.category.model;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {

    @SerializedName("category_name")
    private String categoryName;

    /**
     * The Java name differs from the "_id" key. Renaming the field leaves the wire format
     * unchanged, but editing the annotation changes which key is read.
     */
    @SerializedName("_id")
    private String objectId;

    @SerializedName("defaultopts")
    private int defaultOpts;

    @SerializedName("isbin")
    private int isBin;

    @SerializedName("icon")
    private String icon;

    @SerializedName("issigned")
    private int isSigned;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("__v")
    private int version;

    @SerializedName("parentCategoryId")
    private String parentCategoryId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("categoryLevel")
    private int categoryLevel;

    @SerializedName("isFavourite")
    private int isFavourite;

    public String getCategoryName() {
        return categoryName;
    }

    public int getDefaultOpts() {
        return defaultOpts;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDefaultOpts(int defaultOpts) {
        this.defaultOpts = defaultOpts;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
