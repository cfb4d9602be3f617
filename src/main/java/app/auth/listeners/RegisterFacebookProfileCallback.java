/*
 * Takes the user profile returned by a Facebook Graph request and continues registration on the
 * owning activity. It builds a 500 by 500 picture URL from the profile id and joins the first and
 * last names with a space. With no email, it asks the activity through showEmailRequiredDialog;
 * otherwise it registers with mode "facebook". A null profile does nothing, and a missing id or a
 * malformed URL is only logged.
 */
package app.auth.listeners;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

import java.net.MalformedURLException;
import java.net.URL;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterFacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final AppRegisterActivity owner;

    public RegisterFacebookProfileCallback(AppRegisterActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(JSONObject profile, GraphResponse graphResponse) {
        if (profile == null) {
            return;
        }
        try {
            String fid = profile.getString("id");
            String facebookProfilePictureUrl = new URL("https://graph.facebook.com/" + fid + "/picture?width=500&height=500").toString();
            // Optional fields default to empty strings, so only a missing id can raise
            // JSONException.
            String firstName = profile.has("first_name") ? profile.getString("first_name") : "";
            String lastName = profile.has("last_name") ? profile.getString("last_name") : "";
            String email = profile.has("email") ? profile.getString("email") : "";
            // An empty email leads to showEmailRequiredDialog; the full name can be "Ann " when
            // last_name is missing.
            if (email.equalsIgnoreCase("")) {
                AppRegisterActivity activity = owner;
                String fullName = firstName + " " + lastName;
                activity.showEmailRequiredDialog("", "", "", facebookProfilePictureUrl, fullName);
                return;
            }
            AppRegisterActivity activity = owner;
            String fullName = firstName + " " + lastName;
            // registerUser gets the email, three empty strings, the mode, the picture URL and the
            // full name, in that order.
            activity.registerUser(email, "", "", "", "facebook", facebookProfilePictureUrl, fullName);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
