/*
 * Serializable envelope whose data is a UserProfile. Fields are boxed, so missing keys read as
 * null.
 */
package app.user.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileResponse implements Serializable {

    /**
     * Static, so Gson skips it; it only fixes the class version for Java serialization.
     */
    private final static long serialVersionUID = 1005049281298211327L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UserProfile data;
    @SerializedName("error")
    @Expose
    private List<Object> error = null;


    public UserProfile getData() {
        return data;
    }
}
