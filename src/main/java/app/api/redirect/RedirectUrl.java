/*
 * Wraps the lowercase "redirecturl" key as a string, null when absent.
 */
package app.api.redirect;

import com.google.gson.annotations.SerializedName;

public class RedirectUrl {
    @SerializedName("redirecturl")
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
