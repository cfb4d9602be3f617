/*
 * Reply wrapper whose "data" key is parsed straight into a list of UserInfo, with the error, code
 * and message kept alongside.
 */
package app.sharing.list.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse {

    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("code")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<UserInfo> data;

    public List<UserInfo> getData() {
        return data;
    }
}
