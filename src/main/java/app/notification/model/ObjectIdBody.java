/*
 * Request body carrying a single "_id" key, which Gson writes from objectId once setObjectId fills
 * it.
 */
package app.notification.model;

import com.google.gson.annotations.SerializedName;

public class ObjectIdBody {

    @SerializedName("_id")
    private String objectId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
