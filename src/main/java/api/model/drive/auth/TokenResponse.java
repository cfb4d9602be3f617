/*
 * Gson model of an OAuth 2.0 token reply, with the standard snake_case JSON keys mapped to
 * camelCase fields. Callers read the access token, lifetime and refresh token.
 */
package api.model.drive.auth;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * In OAuth 2.0 replies this is the token's lifetime in seconds. It is a primitive, so a
     * missing key reads as 0.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("scope")
    private String scope;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("id_token")
    private String idToken;


    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Lets a caller put a refresh token in after parsing; a body without "refresh_token" leaves
     * the field null until this is called.
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
