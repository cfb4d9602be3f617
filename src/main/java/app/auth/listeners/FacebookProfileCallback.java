/*
 * Turns a Facebook Graph profile JSON into a login. It builds a 500 by 500 profile picture URL
 * from the id and stores the name, email and photo on the login activity. It then either logs in
 * with the email or, when none came back, opens the dialog that asks for one. A parse or URL error
 * only prints a stack trace, so the user sees nothing.
 */
package app.auth.listeners;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

import java.net.MalformedURLException;
import java.net.URL;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extracts user info from the Facebook Graph API response, then logs in,
 * or asks for an email when the response has none.
 */
public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final AppLoginActivity loginHandler;

    public FacebookProfileCallback(AppLoginActivity loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // A null object means the Graph request returned no profile, so nothing is stored and no
        // login starts.
        if (object == null) {
            return;
        }
        try {
            // id is the only required key; if it is missing, getString throws JSONException and
            // the name, email and login steps are all skipped.
            String idFacebook = object.getString("id");
            loginHandler.photoUrl = new URL("https://graph.facebook.com/" + idFacebook +
                    "/picture?width=500&height=500").toString();

            // A missing optional key becomes an empty string, so a profile with neither name
            // yields a single space as the full name.
            String firstName = object.has("first_name") ? object.getString("first_name") : "";
            String lastName = object.has("last_name") ? object.getString("last_name") : "";
            String email = object.has("email") ? object.getString("email") : "";
            String photoUrl = loginHandler.photoUrl;

            loginHandler.googleDisplayName = firstName + " " + lastName;
            loginHandler.googleEmail = email;

            if (email.equalsIgnoreCase("")) {
                AppLoginActivity.showEmailRequiredDialog(loginHandler, firstName + " " + lastName);
            } else {
                loginHandler.loginUser(email, "", "facebook", firstName + " " + lastName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }
}
